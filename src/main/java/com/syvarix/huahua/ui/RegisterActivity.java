/*
 * Registers a new account by phone number, with an SMS code checked through the LeanCloud SDK.
 * Tapping send reads the phone and password and asks the server whether a _User already has that
 * number. If none does, it checks both formats locally, requests the code and starts a 60-second
 * countdown. The countdown's Timer posts each remaining second to a Handler that relabels the
 * button. Tapping next checks that the code has six characters and has the server verify it
 * against the phone. On success it writes the user locally and opens BaseDataActivity. phone and
 * password are read only on send, so next works with the values from the last send tap.
 */
package com.syvarix.huahua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.PhoneUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.widget.ProgressDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面类
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ProgressDialog progressbar;
    private Button btn_send_code;
    private  String TAG = "RegisterActivity";
    private EditText et_phone, et_password, et_smscode;
    private View rootView;
    /**
     * Stays null until the first send tap; setHuaHuaUserToSqlite treats a null or empty phone as a
     * refusal.
     */
    private String phone;
    private String password;
    private Button btn_next;
    private Timer timer;
    /**
     * Seconds left in the countdown. It is reset to 60 for each send that finds the number free,
     * and the timer task decrements it after each post.
     */
    private int count = 60;

    @Override
    public View createRootView(Bundle savedInstanceState) {

        rootView = getLayoutInflater().inflate(R.layout.activity_register, null);
        return rootView;
    }
    @Override
    protected void initView() {
        notifyTitle();
        //将本页加入页面管理
        addActivity(this);
        registerControl(this,true);
        //绑定控件，绑定手机类型键盘，密码绑定，验证码绑定
        et_phone = (EditText) C.v(R.id.et_phone);
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_smscode = (EditText) C.v(R.id.et_smscode);
        progressbar = ProgressDialog.createDialog(this);
        et_password = (EditText) C.v(R.id.et_password);
        btn_next = (Button) C.v(R.id.btn_next);
        btn_send_code = (Button) C.v(R.id.btn_send_code);

    }

    @Override
    protected void operation() {
        //设置下一步和发送验证码按钮的点击事件
        btn_next.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                sendSMS();
                break;
            case R.id.btn_next:
                // Shown before the code is checked; each failure path below dismisses it again.
                progressbar.show();
                //获取验证码，并持久化huahuauser
                String smsCode = et_smscode.getText().toString().trim();
                registerHuahuaUser(smsCode);
                break;
        }
    }

    /**
     * 发送验证码类事件，第一步先在Leancloud的查询，是否存在这个手机注册的用户，
     * 第二步进行手机号码是否正确及密码是否正确的校验，
     * 第三步则在Leancloud发起短信请求，发送验证码，
     * 第四步则进行倒数60秒
     */
    private void sendSMS() {
        phone = et_phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        // Inner spaces are stripped too, so "ab cd" is checked and saved as "abcd".
        password = password.replace(" ", "").trim();
        AVQuery<AVObject> query = new AVQuery<>("_User");
        query.whereEqualTo("mobilePhoneNumber", phone);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // An empty result means no account has this number; a single match is enough
                    // to stop here with a toast.
                    if (list.size() == 0) {
                        count = 60;
                        if (PhoneUtils.isMobile(phone)) {
                            if (!PhoneUtils.isPassword(password)) {
                                toast(getResources().getString(R.string.get_password_worning));
                            } else {
                                //发送短信验证码
                                AVOSCloud.requestSMSCodeInBackground(phone, new RequestMobileCodeCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        if (e != null) {
                                            TLog.e(TAG,e.getMessage()+"send Message");
                                            toast("短信发送失败");
                                        }
                                    }
                                });
                                //开始60秒倒计时
                                btn_send_code.setClickable(false);
                                // A second tap's countdown takes the place of the first.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = new Timer();
                                // Delay 0 and a one-second period post 60, 59 and so on down to 1.
                                // When count reaches 0, the task cancels its own timer and still
                                // posts 0, which re-enables the button.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (count == 0) {
                                            timer.cancel();
                                        }
                                        handler.sendEmptyMessage(count--);
                                    }
                                }, 0, 1000);

                            }
                        } else {
                            toast(getResources().getString(R.string.get_phonenumber));
                        }
                    } else {
                        toast("该手机号已被注册");
                    }
                } else {
                    TLog.e(TAG,"AVException : "+ e);
                    toast("未知错误！");
                }
            }
        });
    }

    /**
     * 验证短信验证码，如果成功，就保存至本地，
     *
     * @param smsCode
     */
    public void registerHuahuaUser(final String smsCode) {
        // smsCode is already trimmed, so any length other than six, including empty, stops here
        // before any server call.
        if (smsCode.trim().length() != 6) {
            toast("请输入正确的验证码！");
            progressbar.dismiss();
            return;
        }
        //使用Leancloud验证发送的短信验证码是否正确
        AVOSCloud.verifyCodeInBackground(smsCode, phone, new AVMobilePhoneVerifyCallback() {
            public void done(AVException e) {
                if (e == null) {
                    //短信验证码验证成功
                    if (setHuaHuaUserToSqlite()) {
                        activityStart(RegisterActivity.this, BaseDataActivity.class, null, null);
                    }
                } else {
                    progressbar.dismiss();
                    // Only error code 214 gets a message; every other failure just closes the
                    // dialog and is logged.
                    if (e.getCode() == 214) {
                        toast("验证码不正确！");
                    }
                    TLog.i(TAG,"Register" + e.toString());
                }
            }
        });
    }

    /**
     * 暂未使用
     */
    private void sendVerificationCode() {
        //申请手机验证码
        LeanchatUser.requestMobilePhoneVerifyInBackground(phone,
                new RequestMobileCodeCallback() {
                    @Override
                    public void done(AVException e) {
                        // Errors are only logged, and success is not reported.
                        if (e != null) {
                            TLog.i(TAG,"sendVerificationCode"+ e.toString());
                        }
                    }
                });
    }

    /**
     * 将注册成功的用户信息保存至本地
     *
     * @return false, with nothing saved, when the phone is empty or the password is not one
     *         that login takes
     */
    private boolean setHuaHuaUserToSqlite() {
        // 为HuahuaUser类添加属性，并保存到sqlite中
        if (TextUtils.isEmpty(phone)
                || !PhoneUtils.isPassword(password)) {
            toast("帐号或密码为空");
            progressbar.dismiss();
            return false;
        } else {
            HuahuaUser huahuaUser = new HuahuaUser();
            // The later steps read row 1: a new registration takes its place.
            huahuaUser.setId(1L);
            TLog.i(TAG,"huahuaUser = "+huahuaUser);
            // The phone goes into telnem, the value RecordActivity names its recording file after.
            // The password is stored through setCreatedAt.
            huahuaUser.setTelnem(phone);
            huahuaUser.setCreatedAt(password);
            huahuaUser.save();
            return true;
        }
    }

    /**
     * 由于倒数类中无法进行UI界面的显示变化，借助Handler进行实现，则通常实现类都会出现warning
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 0 is the countdown's last message: it restores the default label and makes
                    // the button tappable again.
                    btn_send_code.setClickable(true);
                    btn_send_code.setText(getResources().getString(R.string.verifica_code));
                    break;
                default:
                    // Any other value is the number of seconds left, shown on the button; for
                    // example, 42 gives 重新发送(42).
                    btn_send_code.setText("重新发送(" + msg.what + ")");
                    btn_send_code.setClickable(false);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown posts to this screen's handler: it stops with the screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
