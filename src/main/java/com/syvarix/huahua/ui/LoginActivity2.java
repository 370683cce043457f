/*
 * Logs in with a phone number and password. The inputs are checked locally first. A progress
 * dialog is shown, and a background login runs only when a network is available. After a
 * successful login the chat manager is set up for the user's id and the IM client is opened; the
 * user and friend data are then loaded and MainActivity is started. Each failure branch dismisses
 * the dialog and shows a toast chosen by where or how the login failed.
 */
package com.syvarix.huahua.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationEventHandler;
import com.syvarix.huahua.R;
import com.syvarix.huahua.apputils.AbAppUtil;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.PhoneUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.widget.ProgressDialog;

/**
 *  登录页2
 */
public class LoginActivity2 extends BaseActivity implements View.OnClickListener {
    private View rootView;
    private EditText et_password;
    private EditText et_phone;
    private EditText et_validate;
    private Button btn_next;
    private Button btn_send_validate;
    private ProgressDialog progress;
    private String TAG = "LoginActivity2";

    @Override
    public View createRootView(Bundle savedInstanceState) {
        // Registers this activity in the tracked list before its view is created.
        addActivity(LoginActivity2.this);
        rootView = getLayoutInflater().inflate(R.layout.activity_login2, null);
        return rootView;
    }

    @Override
    protected void initView() {
        et_phone = (EditText) C.v(R.id.et_phone);
        // Switches the keyboard to phone-number entry.
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_password = (EditText) C.v(R.id.et_password);
        // One dialog is created here and reused for every login attempt.
        progress = ProgressDialog.createDialog(this);
        btn_next = (Button) C.v(R.id.btn_next);

        notifyTitle();
    }

    @Override
    protected void operation() {
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化聊天管理器
     */
    private void initChatManager(String userId) {
        ChatManager chatManager = ChatManager.getInstance();
        chatManager.init(this);
        if (!TextUtils.isEmpty(userId)) {
            chatManager.setupManagerWithUserId(this, userId);
        }
        chatManager.setConversationEventHandler(ConversationEventHandler.getInstance());
    }

    /**
     * 登录
     */
    private void login() {
        // Both inputs are trimmed, so leading or trailing spaces are ignored before validation and
        // login.
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The phone number is checked first, so only the first failing check is reported, even
        // when both inputs are invalid.
        if (!PhoneUtils.isMobile(phone)) {
            toast(getResources().getString(R.string.get_phonenumber));
        } else if (!PhoneUtils.isPassword(password)) {
            toast(getResources().getString(R.string.get_password));
        } else {
            // The dialog is shown before the network check, so the offline branch below has to
            // dismiss it.
            progress.show();
            if (AbAppUtil.isNetworkAvailable(this)) {
                LeanchatUser.loginByMobilePhoneNumberInBackground(phone, password, new LogInCallback<AVUser>() {
                    @Override
                    public void done(AVUser avUser, AVException e) {
                        if (e == null) {

                        ChatManager chatManager = ChatManager.getInstance();
                        String userId = LeanchatUser.getCurrentUserId();
                        // The manager is configured before openClient, so the client opens for the
                        // user who just logged in.
                        initChatManager(userId);
                        chatManager.openClient(new AVIMClientCallback() {
                            @Override
                            public void done(AVIMClient avimClient, AVIMException e) {
                                // On success the progress dialog is not dismissed here before
                                // MainActivity starts.
                                if (e == null) {
                                    LeanchatUser.getUser();
                                    LeanchatUser.getMyFriends();
                                    activityStart(LoginActivity2.this, MainActivity.class, null, null);
                                } else {
                                    progress.dismiss();
                                    toast(getResources().getString(R.string.near_say_error));
                                    TLog.e(TAG,"cuo" + e.getMessage());
                                }
                            }
                        });
                    } else {
                            progress.dismiss();
                            TLog.e(TAG,"cuo login" + e.getMessage());
                        // Error code 210 and code 211 each select their own warning string; any
                        // other code gets the generic error toast.
                        if (e.getCode() == 210) {
                            toast(getResources().getString(R.string.login_warning));
                        } else if (e.getCode() == 211) {
                            toast(getResources().getString(R.string.login_warning2));
                        } else {
                            toast(getResources().getString(R.string.near_say_error));
                        }
                    }
                    }
                });
            } else {
                // Without a network no request is sent, and the already visible dialog is
                // dismissed after the warning.
                toast(getResources().getString(R.string.network_warning));
                progress.dismiss();
            }
        }
    }

}
