/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** One client per client id (the app uses the user's objectId). */
public class AVIMClient {
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();
    private final String clientId;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(AVIMClientCallback callback) {
        AVOSCloud.inBackground(new Callable<AVIMClient>() {
            @Override
            public AVIMClient call() {
                return AVIMClient.this;
            }
        }, callback);
    }

    /**
     * Creates a conversation of this client with the members; a unique one is the existing
     * conversation of the same members when there is one. Name and attributes are not kept.
     */
    public void createConversation(final List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, final boolean isUnique, AVIMConversationCreatedCallback callback) {
        AVOSCloud.inBackground(new Callable<AVIMConversation>() {
            @Override
            public AVIMConversation call() {
                return AVIMConversation.create(AVIMClient.this, members, isUnique);
            }
        }, callback);
    }
}
