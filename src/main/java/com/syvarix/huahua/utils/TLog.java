package com.syvarix.huahua.utils;

import android.util.Log;

/**
 * The app's log: every line goes to android.util.Log under the given tag.
 */
public class TLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
