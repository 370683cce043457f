/* Stand-in for LeanCloud's chat library (not served by any registry): holds the IM client of the signed-in user. */
package com.avoscloud.leanchatlib.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

/**
 * Keeps the current user's id, the IM client opened for that user and the rooms table.
 */
public class ChatManager {
    private static final String TAG = "ChatManager";
    private static ChatManager instance;
    private static boolean debugEnabled;

    private String selfId;
    private AVIMClient imClient;
    private RoomsTable roomsTable = new RoomsTable();

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /** Nothing to set up: the IM service is in-process. */
    public void init(Context context) {
    }

    /** Binds the manager to a user; the client is opened by {@link #openClient}. */
    public void setupManagerWithUserId(Context context, String userId) {
        if (!TextUtils.equals(userId, selfId)) {
            imClient = null;
            roomsTable = new RoomsTable();
        }
        selfId = userId;
    }

    /** Opens the IM client of the user given to {@link #setupManagerWithUserId}. */
    public void openClient(final AVIMClientCallback callback) {
        AVIMClient.getInstance(selfId).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (debugEnabled) {
                    Log.d(TAG, "openClient " + selfId + (e == null ? " ok" : " failed: " + e.getMessage()));
                }
                if (e == null) {
                    imClient = client;
                }
                if (callback != null) {
                    callback.done(client, e);
                }
            }
        });
    }

    public AVIMClient getImClient() {
        return imClient;
    }

    public RoomsTable getRoomsTable() {
        return roomsTable;
    }

    /** The in-process IM service sends no conversation events, so there is nothing to hand on. */
    public void setConversationEventHandler(ConversationEventHandler handler) {
    }
}
