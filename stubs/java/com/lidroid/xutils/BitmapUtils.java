/* Stand-in for xUtils 2 (not served by any registry): a real download over java.net.URL and image display through Universal Image Loader. */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Hands images to the app's Universal Image Loader (set up in BaseApplication); the app shows avatars with it. */
public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, PhotoUtils.avatarImageOptions);
    }
}
