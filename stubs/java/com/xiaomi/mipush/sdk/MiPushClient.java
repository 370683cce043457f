/* Stand-in for the MiPush SDK (a push service, not served by any registry): registration and in-process delivery. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

/**
 * Registers the device with a made-up id and delivers pushes to the app's {@link PushMessageReceiver}
 * as a broadcast restricted to the app's package.
 */
public abstract class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_MESSAGE = "mipush_message";
    private static final String TAG = "MiPushClient";
    private static Context appContext;

    /** Registers the app; its receiver gets the registration id as a register command result. */
    public static void registerPush(Context context, String appId, String appKey) {
        appContext = context.getApplicationContext();
        String regId = UUID.randomUUID().toString().replace("-", "");
        Log.d(TAG, "registerPush " + appId + " -> " + regId);
        deliver(new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0));
    }

    /** Pushes a pass-through message with the content to this device; called by the backend stand-in. */
    public static void deliverPush(String title, String content) {
        if (appContext == null) {
            Log.w(TAG, "deliverPush before registerPush: " + content);
            return;
        }
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        deliver(message);
    }

    /** The broadcast reaches the receiver on the main thread. */
    private static void deliver(Serializable message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        appContext.sendBroadcast(intent);
    }
}
