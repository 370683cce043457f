/*
 * Splash screen that fades in and then decides which screen to open. initView fades the root view
 * from half to full opacity over 600 ms, and only when the fade ends does beforeLogin run. A zero
 * or missing "Guide" preference sends the user to GuideActivity; otherwise autoLogin picks the
 * next screen from the current user and the local registration record with id 1. Every path
 * finishes this activity, and on the logged-in path that happens only after the chat client has
 * opened.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaRegister;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.SharedPreferencesUtils;
import com.syvarix.huahua.utils.TLog;

public class AppStart extends BaseActivity {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();

    private View view;
    private ImageView splash;


    @Override
    public View createRootView(Bundle savedInstanceState) {
        // Kept in a field so initView can animate the whole root view.
        view = View.inflate(this, R.layout.activity_splish, null);
        return view;
    }


    @Override
    public void initView() {
        splash = (ImageView) C.v(R.id.splash);

        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(600);
        view.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // Routing waits for the fade to end, so the splash is always visible for the full
                // 600 ms.
                beforeLogin();
            }
        });
    }

    @Override
    protected void operation() {

    }


    /**
     * 跳转
     */
    private void redirectTo() {

        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * 跳转
     */
    private void beforeLogin() {
        // The default of 0 makes a missing "Guide" key count the same as a guide not yet seen.
        if (SharedPreferencesUtils.getInt(this, "Guide", 0) == 0) {
            redirectTo();
        } else {
            autoLogin();
        }
    }


    public void autoLogin() {

        //Leanchat里面有user为空的可能
        if (LeanchatUser.getCurrentUser() != null) {
            // Record id 1 is the single local registration record. When it is absent it is created
            // and saved, and login opens.
            HuahuaRegister huahuaRegister = HuahuaRegister.findById(HuahuaRegister.class, 1);
            if (huahuaRegister == null) {
                huahuaRegister = new HuahuaRegister();
                huahuaRegister.save();
                BaseActivity.activityStart(AppStart.this, LoginActivity.class,null,null);
                finish();
            } else {
                TLog.i(TAG, "huahuaRegister :" + huahuaRegister.toString() + "currentUserId :" + LeanchatUser.getCurrentUserId());
                // Status 1 takes the logged-in path; any other status falls through to the
                // registration-step checks on the schedule value.
                if (huahuaRegister.getStatus() == 1) {

                    // The manager is set up with the current user id before openClient is called
                    // on it.
                    ChatManager.getInstance().setupManagerWithUserId(this, LeanchatUser.getCurrentUserId());

                    // 当前已经处于登陆状态，open 一下，以便让 ChatManager 里面连上 Client
                    ChatManager.getInstance().openClient(new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            // Only after the client opens are the user, friend list and push token
                            // refreshed and MainActivity started; an error sends the user to login
                            // instead.
                            if (e == null) {
                                LeanchatUser.getUser();
                                LeanchatUser.getMyFriends();
                                LeanchatUser.getCurrentUser().putPushToken();

                                Intent intent = new Intent(AppStart.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                BaseActivity.activityStart(AppStart.this, LoginActivity.class,null,null);
                                TLog.e(TAG, "cuo" + e.getMessage());
                            }
                            // Runs in both branches, so the splash stays open until the client
                            // open finishes.
                            finish();
                        }
                    });
                } else if (huahuaRegister.getSchedule() == 1) {   //注册的第一步
                    BaseActivity.activityStart(AppStart.this, RegisterActivity.class,null,null);
                    finish();
                } else if (huahuaRegister.getSchedule() == 2) {   //注册的第二步
                    BaseActivity.activityStart(AppStart.this, BaseDataActivity.class,null,null);
                    finish();
                } else if (huahuaRegister.getSchedule() == 3) {   //注册的第三步
                    BaseActivity.activityStart(AppStart.this, RecordActivity.class,null,null);
                    finish();
                } else if (huahuaRegister.getSchedule() == 4) {   //注册的第四步
                    BaseActivity.activityStart(AppStart.this, OccActivity.class,null,null);
                    finish();
                } else {
                    BaseActivity.activityStart(AppStart.this, LoginActivity.class,null,null);
                    finish();
                }
            }
        } else {
            BaseActivity.activityStart(AppStart.this, LoginActivity.class,null,null);
            finish();
        }
    }
}
