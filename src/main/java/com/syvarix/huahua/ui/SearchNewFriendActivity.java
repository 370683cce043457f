/*
 * Looks up the user whose mobile number came in the launching intent and, when that result is
 * tapped, adds them as a friend and then sends a greeting. createRootView reads the number before
 * the layout exists. operation then either shows the "adding yourself" notice or runs a background
 * AVUser query and builds a one-row list. The item click chains addFriend into seyHey, and both
 * network callbacks end by posting to the handler, which shows a toast and closes the screen on
 * success.
 */
package com.syvarix.huahua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.syvarix.huahua.R;
import com.syvarix.huahua.adapter.AdapterSearchNewFriend;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.listener.AddFriendListener;
import com.syvarix.huahua.listener.SayHeyListener;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchNewFriendActivity extends BaseActivity {

    private TextView noFriendInfo;
    private ListView friendListView;
    /**
     * Created only in the query callback once a user is found; until then it is null.
     */
    private AdapterSearchNewFriend adapter =null;
    /**
     * Backing list shared with the adapter; the query callback adds at most one user to it.
     */
    private List<AVUser> datalists = new ArrayList<AVUser>();
    private String TAG = this.getClass().getSimpleName();
    private Bundle bundleData;
    private String mobile;
    @Override
    public View createRootView(Bundle savedInstanceState) {
        // Expects the intent to carry extras with a "mobile" string; operation compares it against
        // the current user's own number.
        bundleData= getIntent().getExtras();
        mobile = bundleData.getString("mobile");
        return getLayoutInflater().inflate(R.layout.activity_new_friend_detail, null);
    }

    @Override
    protected void initView() {
        noFriendInfo= (TextView) findViewById(R.id.nofriendinfo_friendlist);
        friendListView = (ListView)findViewById(R.id.detail_friendlist);
        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                AVUser data = (AVUser) parent.getAdapter().getItem(position);
                if(data!=null){
                    final String friendId = data.getObjectId();
                    LeanchatUser.addFriend(LeanchatUser.getCurrentUserId(), friendId, new AddFriendListener() {
                        @Override
                        public void addFriendResult(Map<String, Object> result) {
                            // The greeting is sent only after the friend request reports a result,
                            // and only a greeting with no exception records the friend in the hey
                            // set.
                            LeanchatUser.seyHey(friendId, new SayHeyListener() {
                                @Override
                                public void sayHeyResult(AVException e) {
                                    TLog.e(TAG,"SayHeyException e :"  +(e == null ? e:e.getMessage()));
                                    if(e==null){
                                        LeanchatUser.addHeySet(friendId);
                                    }
                                        // Message 0 is posted whatever e is; the exception travels
                                        // in obj alongside it.
                                        Message msg=Message.obtain();
                                        msg.what=0;
                                        msg.obj=e;
                                        handler.sendMessage(msg);
                                }
                            });
                        }

                        @Override
                        public void addFriendFailedByEx(AVException e) {
                            // If the friend request itself fails, the greeting is skipped and
                            // message 1 is posted, which only shows a retry toast.
                            Message msg=Message.obtain();
                            msg.what=1;
                            handler.sendMessage(msg);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void operation() {
        notifyTitle();
        String phone = LeanchatUser.getCurrentUser().getMobilePhoneNumber();
        TLog.e(TAG,"phone :" + phone);
        // Searching your own number goes straight to a notice and sends no server query.
        if(mobile.equals(phone)){
            noFriendInfo.setText(getResources().getString(R.string.add_myself));
            noFriendInfo.setVisibility(View.VISIBLE);
        }else{
            AVQuery<AVUser> query = AVUser.getQuery();
            query.whereEqualTo(Constants._MOBILEPHONENUMBER, mobile);
            query.findInBackground(new FindCallback<AVUser>() {

                @Override
                public void done(List<AVUser> objects, AVException e) {
                    TLog.e(TAG,"objects :" + objects +  "AVException : " + e);
                    // An error and an empty result both fall through to the no-friend text; with
                    // several matches only the first is shown.
                    if (e == null && objects.size() > 0) {
                        AVUser u = objects.get(0);
                        // isAdded starts at "0" and turns "1" as soon as a cached friend has the
                        // same mobile number, e.g. a match on the second cached friend stops the
                        // loop there with "1".
                        u.put("isAdded","0");     //默认显示加好友
                        List<HuaHuaFri> friends = LeanchatUser.getHuahuaFriends();    //验证已验证好友
                        for (int i = 0; i < friends.size(); i++) {
                            if(u.getMobilePhoneNumber().equals(friends.get(i).getMobilePhoneNumber())){
                                u.put("isAdded","1");
                                break;
                            }
                        }
                        datalists.add(u);
                        // Each successful query builds a fresh adapter over the shared datalists.
                        adapter = new AdapterSearchNewFriend(SearchNewFriendActivity.this, datalists);
                        friendListView.setAdapter(adapter);
                    } else {
                        noFriendInfo.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

    }

    public void notifyListView(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends to the shared list and hands it back to the existing adapter.
     */
    public void addResultList(AVUser u){
        datalists.add(u);
        adapter.setList(datalists);
    }

    /**
     * Built with the no-argument constructor while the activity is instantiated on the main
     * thread, so handleMessage runs on the main looper; this is how the SDK callbacks reach the UI
     * for Toast and finish.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 0 is the completed add-and-greet path and closes the screen; 1 is a failed add and
            // leaves the screen open for another tap; other codes are ignored.
            switch (msg.what){
                case 0:
                    Toast.makeText(SearchNewFriendActivity.this,"添加好友成功",Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 1:
                    Toast.makeText(SearchNewFriendActivity.this,"添加好友失败，请重试！",Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        noFriendInfo.setVisibility(View.GONE);
        super.onDestroy();

    }

}
