/* Stand-in for LeanCloud's chat library (not served by any registry): letter index event. */
package com.avoscloud.leanchatlib.event;

/**
 * Posted on EventBus by {@link com.avoscloud.leanchatlib.view.LetterView} with the touched letter.
 */
public class MemberLetterEvent {
    public char letter;
}
