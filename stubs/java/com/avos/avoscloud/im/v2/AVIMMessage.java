/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2;

/** A message of a conversation; the sender is set when it is sent. */
public class AVIMMessage {
    String from;

    public String getFrom() {
        return from;
    }
}
