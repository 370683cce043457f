/* Stand-in for LeanCloud's chat library (not served by any registry): conversation kinds. */
package com.avoscloud.leanchatlib.model;

/**
 * Kind of a conversation, stored under the attribute "type".
 */
public enum ConversationType {
    Single(0);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
