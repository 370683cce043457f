/*
 * Starting screen with register and login buttons. It also tries to resume a saved session.
 * initView clears the tracked activity list and registers this activity. operation then wires the
 * buttons and calls autoLogin. When a current user exists, autoLogin reads the local
 * HuahuaRegister record with id 1. With status 1 it opens the chat client and moves to
 * MainActivity. With any other status it sends the user back to the registration step recorded in
 * schedule.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaRegister;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.TLog;

/**
 * 初始登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private View rootView;
    private Button btn_register;
    private Button btn_login;
    private String TAG = "LoginActivity";

    @Override
    public View createRootView(Bundle savedInstanceState) {

        rootView = getLayoutInflater().inflate(R.layout.activity_login, null);
        return rootView;
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // With no logged-in user nothing happens, and the user chooses from the two buttons.
        if (LeanchatUser.getCurrentUser() != null) {
            HuahuaRegister huahuaRegister = HuahuaRegister.findById(HuahuaRegister.class, 1);
            if (huahuaRegister == null) {
                // On the first pass no record exists, so an empty one is saved and the user stays
                // on this screen.
                new HuahuaRegister().save();
            } else {
                TLog.i(TAG,"huahuaRegister :"+ huahuaRegister.toString()+"currentUserId :"+LeanchatUser.getCurrentUserId());
                // Only status 1 takes the chat path; every other status resumes registration.
                if (huahuaRegister.getStatus() == 1) {
                    // The manager is set up with the current user's id before the client is
                    // opened, the same order LoginActivity2 uses.
                    ChatManager.getInstance().setupManagerWithUserId(this, LeanchatUser.getCurrentUserId());
                    ChatManager.getInstance().openClient(new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            // On success it loads the user and friend data and registers the push
                            // token before opening MainActivity. On failure it shows a generic
                            // error toast and logs the message.
                            if (e == null) {
                                LeanchatUser.getUser();
                                LeanchatUser.getMyFriends();
                                LeanchatUser.getCurrentUser().putPushToken();
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                toast(getResources().getString(R.string.near_say_error));
                                TLog.e(TAG,"cuo"+e.getMessage());
                            }
                        }
                    });
                } else {
                    // Schedule 1 opens RegisterActivity, 2 BaseDataActivity, 3 RecordActivity and
                    // 4 OccActivity. Any other value leaves the user here.
                    if (huahuaRegister.getSchedule() == 1) {
                        activityStart(LoginActivity.this,RegisterActivity.class,null,null);
                    } else if (huahuaRegister.getSchedule() == 2) {
                        activityStart(LoginActivity.this,BaseDataActivity.class,null,null);
                    } else if (huahuaRegister.getSchedule() == 3) {
                        activityStart(LoginActivity.this,RecordActivity.class,null,null);
                    } else if (huahuaRegister.getSchedule() == 4) {
                        activityStart(LoginActivity.this,OccActivity.class,null,null);
                    }
                }
            }

        }
    }

    @Override
    protected void initView() {
        btn_register = (Button) C.v(R.id.btn_register);
        btn_login = (Button) C.v(R.id.btn_login);

        notifyTitle();
        // Clearing first and then adding this activity leaves it as the only tracked activity.
        removeAllActivitys();
        addActivity(LoginActivity.this);
    }

    @Override
    protected void operation() {
        btn_register.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // Runs after the listeners are set, so the buttons stay usable if no automatic navigation
        // happens.
        autoLogin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                activityStart(LoginActivity.this,RegisterActivity.class,null,null);
                break;
            case R.id.btn_login:
                activityStart(LoginActivity.this,LoginActivity2.class,null,null);
                break;
            default:
                break;
        }
    }
}
