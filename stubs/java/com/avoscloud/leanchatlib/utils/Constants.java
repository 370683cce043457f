/* Stand-in for LeanCloud's chat library (not served by any registry): intent extra names. */
package com.avoscloud.leanchatlib.utils;

public class Constants {
    /** Extra of {@link com.avoscloud.leanchatlib.activity.AVChatActivity}: the other member's id. */
    public static final String MEMBER_ID = "member_id";
}
