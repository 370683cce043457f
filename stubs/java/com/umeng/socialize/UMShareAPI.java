/* Stand-in for the Umeng share SDK (a social service, not served by any registry): share API entry. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Shares go straight to the target app, so no activity result comes back to handle.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
