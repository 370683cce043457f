/* Stand-in for the Umeng share SDK (a social service, not served by any registry): an image to share. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An in-memory image; {@link com.umeng.socialize.ShareAction} hands no bitmap to the target app,
 * which takes only text through ACTION_SEND here.
 */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
