/* Stand-in for LeanCloud's chat library (not served by any registry): image loading options. */
package com.avoscloud.leanchatlib.utils;

import android.graphics.Bitmap;

import com.avoscloud.leanchatlib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class PhotoUtils {
    /** Options for avatars: cached in memory and on disk; a placeholder for an empty or failed address. */
    public static DisplayImageOptions avatarImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.img_avatar_default)
            .showImageOnFail(R.mipmap.img_avatar_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
