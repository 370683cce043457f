package com.syvarix.huahua.LoudSpeaker;

import com.google.gson.Gson;
import com.syvarix.huahua.listener.GetDanMuListenter;
import com.syvarix.huahua.model.DanmuMapEntity;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.tab.NearFragment;
import com.syvarix.huahua.utils.TLog;

import java.util.List;
import java.util.Map;
import java.util.Timer;

//通过子现的方式跟  NearFragment 通信
public class LoudSpeakerPool implements LoudSpeakerCon {

    private static volatile LoudSpeakerCon mLoudSpeakerPool;
    private NearFragment mFragment;

    public static LoudSpeakerCon getInstance(NearFragment  fragment) {
        LoudSpeakerCon con;
        if (mLoudSpeakerPool == null) {
            con = mLoudSpeakerPool = new LoudSpeakerPool(fragment);
        } else {
            synchronized (LoudSpeakerPool.class) {
                if (mLoudSpeakerPool == null) {
                    con = mLoudSpeakerPool = new LoudSpeakerPool(fragment);
                } else {
                    con = mLoudSpeakerPool;
                }
            }
        }
        return con;
    }

    private LoudSpeakerPool(NearFragment  fragment) {
        mFragment = fragment;
    }

    // Called when the screen is destroyed: the fetch loop ends, and the next getInstance builds a
    // pool for the screen that asks.
    public static void release() {
        mLoudSpeakerPool = null;
    }
    private  Timer timer ;
    @Override
    public void addDanmu( String content) {    //弹幕
        mFragment.addDanmaku(true,false,content);

    }
    @Override
    public void alwaysAddDanmu4Loud(){ //一直弹弹幕 去接口获取弹幕
        // Each call starts its own thread, so the caller never waits on the fetch or the delays. A
        // released pool starts none.
        if (mLoudSpeakerPool == this) new MyThread().start();


    }




    //获取接口的类
    class MyThread extends Thread {

            @Override
            public void run() { //不停去服务器拿数据
                super.run();

                LeanchatUser.getDanmuMessageList("20", new GetDanMuListenter() {
                    @Override
                    public void onGetSuccessed(Map<String, Object> map) {

                        // The map is turned into JSON and back so Gson can bind it to
                        // DanmuMapEntity.
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        TLog.d("getDanmuMessageList","successed json "+json);


                        DanmuMapEntity danmuEntity = gson.fromJson(json, DanmuMapEntity.class);
                        TLog.d("getDanmuMessageList","successed danmuEntity "+danmuEntity);

                        if (danmuEntity != null)
                        {
                            List<DanmuMapEntity.ListEntity> danmuResult = danmuEntity.getList();
                            if (danmuResult != null) {
                                TLog.d("getDanmuMessageList", "getDanmuResult" + danmuResult.toString());

                                // With no items the body never runs, so no next fetch starts and
                                // the cycle ends; it also ends once the pool is released.
                                for(int i = 0 ;i<danmuResult.size() && mLoudSpeakerPool == LoudSpeakerPool.this;i++){
                                    int delay;
                                    // Delays alternate by index: items 0, 1, 2 wait 1500, 2000,
                                    // 1500 ms after being shown.
                                    if (i%2==0) {
                                        delay = 1500;
                                    }else {
                                        delay = 2000;
                                    }
                                    addDanmu(danmuResult.get(i).getContent());
                                    try {
                                        Thread.sleep(delay);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // On the final pass (index size-1) the next fetch starts on a
                                    // new thread, after this item's delay.
                                    if (i == danmuResult.size()-1)
                                    {
                                    alwaysAddDanmu4Loud();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetFailed(Map<String, Object> map) {
                        TLog.d("getDanmuMessageList","failed map "+map);
                    }
                });
            }

    }
}
