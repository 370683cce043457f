/* Stand-in for the Baidu map SDK (a map renderer, not served by any registry): a plain view that keeps the map state. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** The stand-in map needs no set-up. */
    public static void initialize(Context context) {
    }
}
