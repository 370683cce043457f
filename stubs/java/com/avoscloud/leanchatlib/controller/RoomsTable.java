/* Stand-in for LeanCloud's chat library (not served by any registry): the user's conversation list. */
package com.avoscloud.leanchatlib.controller;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Ids of the conversations the current user has taken part in, kept for the process.
 */
public class RoomsTable {
    private final Set<String> conversationIds = new LinkedHashSet<>();

    public synchronized void insertRoom(String conversationId) {
        conversationIds.add(conversationId);
    }
}
