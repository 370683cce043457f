/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * A conversation as one client sees it: the members and the kept messages are the service's,
 * shared by every client's view; what this client sends comes from its client id.
 */
public class AVIMConversation {
    /** The service's conversations by id. */
    private static final Map<String, AVIMConversation> CONVERSATIONS = new HashMap<>();
    private final AVIMClient client;
    private final String conversationId;
    private final Set<String> members;
    private final List<AVIMMessage> messages;

    private AVIMConversation(AVIMClient client, String conversationId, Set<String> members, List<AVIMMessage> messages) {
        this.client = client;
        this.conversationId = conversationId;
        this.members = members;
        this.messages = messages;
    }

    static AVIMConversation create(AVIMClient client, List<String> memberIds, boolean unique) {
        Set<String> members = new LinkedHashSet<>(memberIds);
        members.add(client.getClientId());
        synchronized (CONVERSATIONS) {
            if (unique) {
                for (AVIMConversation conversation : CONVERSATIONS.values()) {
                    if (conversation.members.equals(members)) {
                        return new AVIMConversation(client, conversation.conversationId, conversation.members, conversation.messages);
                    }
                }
            }
            AVIMConversation conversation = new AVIMConversation(client, UUID.randomUUID().toString().replace("-", "").substring(0, 24),
                    members, new ArrayList<AVIMMessage>());
            // Conversations live only in this process's memory and are lost when it ends, unlike
            // LeanCloud's IM service, which keeps conversations and their messages on its servers.
            CONVERSATIONS.put(conversation.conversationId, conversation);
            return conversation;
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public void sendMessage(final AVIMMessage message, AVIMConversationCallback callback) {
        AVOSCloud.inBackground(new Callable<Void>() {
            @Override
            public Void call() {
                message.from = client.getClientId();
                synchronized (messages) {
                    messages.add(message);
                }
                return null;
            }
        }, callback);
    }

    /** The latest limit messages, oldest first. */
    public void queryMessages(final int limit, AVIMMessagesQueryCallback callback) {
        AVOSCloud.inBackground(new Callable<List<AVIMMessage>>() {
            @Override
            public List<AVIMMessage> call() {
                synchronized (messages) {
                    return new ArrayList<>(messages.subList(Math.max(0, messages.size() - limit), messages.size()));
                }
            }
        }, callback);
    }
}
