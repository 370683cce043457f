/* Stand-in for the LeanCloud SDK (IM service, not served by any registry): in-process conversations. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

/** A refusal of the IM service (the stand-in refuses nothing). */
public class AVIMException extends AVException {
    public AVIMException(int code, String message) {
        super(code, message);
    }
}
