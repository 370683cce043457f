/*
 * Lets the user record a voice clip of up to six seconds by long-pressing a layout, while a ring
 * fills one sixth per second. A long press starts the recorder and a daemon Timer. The timer's
 * task posts each passing second to a Handler on the main thread. The handler advances the ring
 * and, at the sixth second, stops the recording itself. Lifting the finger after a long press
 * stops it early. Both endings go through recordStatusNormal, which saves the capped length on the
 * current user and opens RecordNextActivity. The "can" extra decides whether the close button
 * shows and how the back key behaves.
 */
package com.syvarix.huahua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.TimeUtils;
import com.syvarix.huahua.utils.recordutils.MediaRecordFunc;
import com.syvarix.huahua.widget.CirclePercentView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送录音类
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by the long-click handler and cleared on finger lift. Until it is true, touch events
     * pass through without stopping anything, so a short tap never ends a recording.
     */
    private boolean isLongTouch = false;
    private RelativeLayout rl_record;
    private ImageView iv_record_middle, iv_record_left, iv_record_right;
    private String TAG = "RecordActivity";
    /**
     * Stays null until record() runs on the first long press. This is why the finger-lift path
     * checks it before stopping.
     */
    private MediaRecordFunc mediaRecordFunc;

    /**
     * Keeps recordStatusNormal to one save and one screen launch per press. It is cleared when the
     * next screen starts and set again only on finger lift.
     */
    private boolean intoNext = true;
    /**
     * The next second number the timer task will post. It starts at 1 and is reset to 1 after each
     * recording is handed on.
     */
    private int time = 1;
    private CirclePercentView civ_parent;
    private Timer timer;
    private TimerTask timerTask;
    private ImageButton ib_close;
    private String can = null;

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_record, null);
    }

    @Override
    protected void initView() {
        civ_parent = (CirclePercentView) C.v(R.id.civ_parent);
        rl_record = (RelativeLayout) C.v(R.id.rl_record);
        ib_close = (ImageButton) C.v(R.id.ib_close);
        //读取传入的can参数
        can = getIntent().getStringExtra("param1");
        TLog.e(TAG, "can :" + can);
        // A missing extra becomes an empty string, so the equals checks here and in onKeyDown
        // never meet null.
        can = can == null ? "" : can;
        //默认不显示关闭按钮，如果can为"can"，则显示，并且此页面成为主页面
        if (can.equals("can")) {
            ib_close.setVisibility(View.VISIBLE);
            removePreActivity();
            addActivity(this);
        } else {
            ib_close.setVisibility(View.GONE);
        }

        iv_record_left = (ImageView) C.v(R.id.iv_record_left);
        iv_record_middle = (ImageView) C.v(R.id.iv_record_middle);
        iv_record_right = (ImageView) C.v(R.id.iv_record_right);
        activityControl(this, !(can.equals("can")));
        registerControl(this, !(can.equals("can")));

    }

    /**
     * 恢复录音页面的正常的状态
     */
    private void recordStatusNormal() {
        TLog.e(TAG, time + "record Time");
        iv_record_left.setImageResource(R.mipmap.img_record_left_normal);
        iv_record_middle.setImageResource(R.mipmap.img_record_video_normal);
        iv_record_right.setImageResource(R.mipmap.img_record_right_normal);
        if (intoNext) {
            intoNext = false;
            HuahuaUser huahuaUser = getHuahuaUser();
            // time already points one past the last posted second, so a release after message 3
            // saves 4. By the time the handler runs for message 6, time has become 7, and it is
            // capped here to 6.
            time = time > 6 ? 6 : time;
            huahuaUser.setVoiceTime(time + "");
            huahuaUser.save();
            activityStart(RecordActivity.this, RecordNextActivity.class, can, null);
            // Reset here so the next press counts from 1 and the ring starts empty.
            time = 1;
            civ_parent.setPercent(0, 6);
        }

    }

    /**
     * 点击时，录音页面的改变
     */
    private void recordStatusShow() {
        iv_record_left.setImageResource(R.mipmap.img_record_left);
        iv_record_middle.setImageResource(R.mipmap.img_record_video);
        iv_record_right.setImageResource(R.mipmap.img_record_right);
    }

    @Override
    protected void operation() {
        rl_record.setOnTouchListener(new RecordTouchListener());
        ib_close.setOnClickListener(this);
        rl_record.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //设置按下的状态
                recordStatusShow();
                //开启定时器，即开始录音
                timer = new Timer(true);
                timerTask = new RecordTimerTask();
                record(getHuahuaUser().getTelnem());
                // The recording file is named after the current user's telnem value. The timer
                // then runs with no delay and a one-second period, so message 1 is posted at once
                // and message 6 about five seconds later.
                timer.schedule(timerTask, 0, 1000);
                isLongTouch = true;
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                finish();
                break;
        }
    }

    /**
     * 录音开始方法
     *
     * @param fileName 录音文件名
     */
    private void record(String fileName) {
        try {
            mediaRecordFunc = MediaRecordFunc.getInstance();
            // A return value of 1003 is the only result met with a toast; other results pass
            // silently.
            if (mediaRecordFunc.startRecordAndFile(fileName) == 1003) {
                toast("出现未知错误!");
            }
            TLog.e(TAG, TimeUtils.getCurrentTime() + " ---------- 1");

        } catch (IllegalStateException e) {
            // The toast goes through runOnUiThread, so it shows whichever thread reaches this
            // catch.
            runOnUiThread(new Runnable() {
                public void run() {
                    toast("出现未知错误!");
                }
            });
        }
    }

    /**
     * 录音关闭方法
     */
    private void mediaRecordStop() {
        try {
            // Relies on record() having set mediaRecordFunc. The touch path checks for null first;
            // the handler path only runs after a long press has called record().
            mediaRecordFunc.stopRecordAndFile();

        } catch (RuntimeException e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    toast("出现未知错误!");
                }
            });
        }
    }


    /**
     * 返回键监听，can为"can"时关闭本页，否则交由activityControl处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the first key-down of a held back key is acted on and consumed; repeats and other
        // keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (!(can.equals("can"))) {
                activityControl(this, true);
            } else {
                finish();
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * Runs on the Timer's background thread, so it only posts the second number and leaves all
     * view work to the Handler on the main thread.
     */
    class RecordTimerTask extends TimerTask {


        /**
         * * 记录时间
         */
        @Override
        public void run() {
            TLog.i(TAG, "time ： －" + time);
            // Posts the current value and then increments it, so the messages run 1, 2, 3 and so
            // on, with time left one past the last one posted.
            handler.sendEmptyMessage(time++);

        }
    }

    class RecordTouchListener implements View.OnTouchListener {
        /**
         * 事件监听，长按后抬起手指时结束录音
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (isLongTouch) {
                switch (event.getAction()) {

                    // Only finger lift matters; down and move events fall through.
                    case MotionEvent.ACTION_UP:
                        if (mediaRecordFunc != null) {
                            //录音结束
                            mediaRecordStop();
                            // After the sixth second, timer is still set because the handler only
                            // cancels it, so this branch runs again. intoNext is false by then,
                            // which stops recordStatusNormal from opening the next screen twice.
                            if (timer != null) {
                                //停止计时
                                timer.cancel();
                                //设置为默认状态
                                recordStatusNormal();
                                //销毁timer
                                timer = null;
                            }
                        }
                        // Set only after recordStatusNormal has run, ready for the next press.
                        intoNext = true;
                        isLongTouch = false;
                        break;
                }
            }
            // Returning false leaves each event to the view's own touch handling, which is what
            // detects the long press in the first place.
            return false;
        }
    }

    /**
     * 根据计时更新录音进度，满6秒时结束录音
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Values 1 to 5 fill the ring in sixths; values above 6 match no case and are ignored.
            switch (msg.what) {
                case 1:
                    civ_parent.setPercent(1, 6);
                    break;
                case 2:
                    civ_parent.setPercent(2, 6);
                    break;
                case 3:
                    civ_parent.setPercent(3, 6);
                    break;
                case 4:
                    civ_parent.setPercent(4, 6);
                    break;
                case 5:
                    civ_parent.setPercent(5, 6);
                    break;
                case 6:
                    // The timer is canceled but not cleared, so the later finger lift still finds
                    // it non-null.
                    if (timer != null) {
                        timer.cancel();
                    }
                    civ_parent.setPercent(6, 6);
                    recordStatusNormal();
                    mediaRecordStop();

            }
        }
    };

    @Override
    protected void onResume() {
        // Each return to this screen restarts the ring empty; the null check skips this while the
        // view field is unset.
        if (civ_parent != null)
            civ_parent.setPercent(0, 6);
        super.onResume();
    }
}
