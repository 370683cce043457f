/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

/** A refusal of the backend, with its numeric code (e.g. 210 wrong password, 211 unknown user). */
public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
