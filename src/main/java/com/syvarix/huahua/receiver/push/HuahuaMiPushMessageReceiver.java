/*
 * Handles Mi Push callbacks. The text of a pass-through message is handed to DressUtils and then
 * posted through the application's shared Handler, where DemoHandler shows it as a long toast. A
 * register result stores the returned regId, but only for a successful register command.
 */
package com.syvarix.huahua.receiver.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvarix.huahua.base.BaseApplication;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.TLog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送的接收者：注册成功时把regId交给LeanchatUser，收到的通知内容记下并交给DemoHandler显示。
 */
public class HuahuaMiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "HuahuaMiPushMessageReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();
        TLog.i(TAG, "message " + content);
        // The content goes to DressUtils before it is posted, so it is recorded whether or not the
        // toast is shown.
        DressUtils.miPushAddParams(content);
        // A pooled message whose what stays 0 and whose obj carries the text that DemoHandler
        // casts back to String.
        Message msg = Message.obtain();
        msg.obj = content;
        BaseApplication.getHandler().sendMessage(msg);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        TLog.i(TAG, "register result " + message.getResultCode());
        // Both checks matter: results of other commands arrive here too, and only a zero code
        // counts as success.
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0) {
            // The first command argument is taken as the regId.
            LeanchatUser.setMiPushRegid(message.getCommandArguments().get(0));
        }
    }

    /**
     * Made once by BaseApplication on the main thread; shows each notice it is sent.
     */
    public static class DemoHandler extends Handler {
        private Context context;

        public DemoHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message sent here must carry a String in obj, or the cast fails.
            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    }
}
