/* Stand-in for LeanCloud's chat library (not served by any registry): conversation event handler. */
package com.avoscloud.leanchatlib.controller;

/**
 * The handler handed to {@link ChatManager#setConversationEventHandler}; the IM stand-in raises no
 * membership events, so it has nothing to handle.
 */
public class ConversationEventHandler {
    private static ConversationEventHandler instance;

    public static synchronized ConversationEventHandler getInstance() {
        if (instance == null) {
            instance = new ConversationEventHandler();
        }
        return instance;
    }
}
