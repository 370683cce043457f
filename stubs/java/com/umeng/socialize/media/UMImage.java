/* Stand-in for the Umeng share SDK (a social service, not served by any registry): an image to share. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An in-memory image; {@link com.umeng.socialize.ShareAction} writes it to a file for the target app.
 */
public class UMImage {
    public final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
