/*
 * The last step after a recording: the buttons play the file, go back to RecordActivity, or save.
 * Saving runs a chain of background callbacks, each starting the next only on success. At
 * registration the chain is signUp, uploadVoice, saveUser and openChat, which opens MainActivity.
 * With can set it is uploadVoice and saveUser, which then closes the activity stack. The progress
 * dialog shown on the finish tap is dismissed at whichever step ends the chain, through failed()
 * for a server error.
 */
package com.syvarix.huahua.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationEventHandler;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.recordutils.AudioFileFunc;
import com.syvarix.huahua.utils.recordutils.MediaRecordFunc;
import com.syvarix.huahua.widget.ProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 录音之后：再听一遍、重新录制或完成。注册时完成就注册用户、上传录音、保存资料、打开聊天和主页面；
 * 从我的信息来（param1为"can"）时只为当前用户上传新录音。
 */
public class RecordNextActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "RecordNextActivity";
    private Button btn_listen, btn_again, btn_finish;
    private ProgressDialog progress;
    private HuahuaUser huahuaUser;
    private String path;
    /**
     * True only when param1 equals Constants.CAN; it selects the upload-only path and leaves the
     * profile fields unsaved.
     */
    private boolean can;

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_record_next, null);
    }

    /**
     * The recording is the file RecordActivity wrote for the local user's phone number, and its
     * length is the one RecordActivity saved on that user.
     */
    @Override
    protected void initView() {
        can = Constants.CAN.equals(getIntent().getStringExtra(Constants.param1));
        huahuaUser = getHuahuaUser();
        // The path is derived from the phone number, so a different number would point at another
        // file.
        path = AudioFileFunc.getAMRFilePath(huahuaUser.getTelnem());
        TextView tv_voice_time = (TextView) C.v(R.id.tv_voice_time);
        // Shows the length stored with the user, not one measured from the file.
        tv_voice_time.setText(String.format(Constants.VOICE_TIME, huahuaUser.getVoiceTime()));
        btn_listen = (Button) C.v(R.id.btn_listen);
        btn_again = (Button) C.v(R.id.btn_again);
        btn_finish = (Button) C.v(R.id.btn_finish);
        progress = ProgressDialog.createDialog(this);
    }

    @Override
    protected void operation() {
        btn_listen.setOnClickListener(this);
        btn_again.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_listen:
                listen();
                break;
            case R.id.btn_again:
                // RecordActivity is still below this screen.
                finish();
                break;
            case R.id.btn_finish:
                // Shown before either path starts; every end of the chain dismisses it.
                progress.show();
                if (can) {
                    uploadVoice();
                } else {
                    signUp();
                }
                break;
        }
    }

    /**
     * 再听一遍：the local file is played as it is now, so a new recording is never played from a
     * stale copy.
     */
    private void listen() {
        try {
            // A new player on each tap; each one releases itself when playback ends.
            MediaPlayer player = MediaRecordFunc.createAudioPlayer(new File(path));
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (IOException e) {
            toast(getResources().getString(R.string.record_no_file));
        }
    }

    /**
     * 用RegisterActivity保存的手机号和密码注册
     */
    private void signUp() {
        // On success the chain goes on to the upload; saveUser and openChat later read
        // LeanchatUser.getCurrentUserId().
        LeanchatUser.signUpByPhoneAndPwd(huahuaUser.getTelnem(), huahuaUser.getCreatedAt(), new SignUpCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    uploadVoice();
                } else {
                    TLog.e(TAG, "signUp " + e.getMessage());
                    failed();
                }
            }
        });
    }

    private void uploadVoice() {
        try {
            // The cloud file is named after the local file, and a missing file throws here before
            // any upload starts.
            final AVFile file = AVFile.withAbsoluteLocalPath(new File(path).getName(), path);
            file.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        // The URL is read only after the save has succeeded.
                        saveUser(file.getUrl());
                    } else {
                        TLog.e(TAG, "upload " + e.getMessage());
                        failed();
                    }
                }
            });
        } catch (FileNotFoundException e) {
            // Ends the chain here with its own toast instead of going through failed().
            progress.dismiss();
            toast(getResources().getString(R.string.record_no_file));
        }
    }

    /**
     * The voice URL and length are saved on the signed-in user; at registration the profile
     * from the earlier steps too.
     */
    private void saveUser(String url) {
        // A reference to the existing user row by id, so the save sends only the fields put below.
        AVObject user = AVObject.createWithoutData(Constants.USER, LeanchatUser.getCurrentUserId());
        user.put(Constants._VOICE, url);
        user.put(Constants._VOICETIME, huahuaUser.getVoiceTime());
        if (!can) {
            user.put(Constants._NAME, huahuaUser.getNickName());
            // Constants.getSex converts the locally stored sex into the value saved on the server.
            user.put(Constants._SEX, Constants.getSex(huahuaUser.getSex()));
            user.put(Constants._AGE, huahuaUser.getAge());
            user.put(Constants._OCC, huahuaUser.getOcc());
        }
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e != null) {
                    TLog.e(TAG, "saveUser " + e.getMessage());
                    failed();
                } else if (can) {
                    progress.dismiss();
                    toast(getResources().getString(R.string.record_upload_success));
                    LeanchatUser.getUser();
                    // RecordActivity took the main screen's place in the list, so this closes it.
                    removeAllActivitys();
                    finish();
                } else {
                    // Registration goes on to the chat client only after the profile is saved.
                    openChat();
                }
            }
        });
    }

    /**
     * 打开聊天，然后进入主页面
     */
    private void openChat() {
        ChatManager chatManager = ChatManager.getInstance();
        chatManager.init(this);
        // The manager is set up for the new user id before the client is opened.
        chatManager.setupManagerWithUserId(this, LeanchatUser.getCurrentUserId());
        chatManager.setConversationEventHandler(ConversationEventHandler.getInstance());
        chatManager.openClient(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                // Dismissed on both outcomes; on failure the user stays on this screen with a
                // toast.
                progress.dismiss();
                if (e == null) {
                    LeanchatUser.getUser();
                    LeanchatUser.getMyFriends();
                    // MainActivity is started before this screen finishes.
                    activityStart(RecordNextActivity.this, MainActivity.class, null, null);
                    finish();
                } else {
                    TLog.e(TAG, "openClient " + e.getMessage());
                    toast(getResources().getString(R.string.near_say_error));
                }
            }
        });
    }

    /**
     * Shared end of a failed server step: it dismisses the dialog and shows record_upload_failed.
     */
    private void failed() {
        progress.dismiss();
        toast(getResources().getString(R.string.record_upload_failed));
    }
}
