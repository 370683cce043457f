/* Stand-in for the Umeng share SDK (a social service, not served by any registry): hands a share to the target app. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds a share and, if the platform's app is installed, starts its ACTION_SEND with the text and
 * the image (written to a file); otherwise the listener's onError gets the reason.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String targetUrl;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.image = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        String packageName = platform.getPackageName();
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, new IllegalStateException(packageName + " is not installed"));
            return;
        }
        String body = text;
        // The link is added to the end of the plain text in this stub, where Umeng would send it
        // as the link the share opens.
        if (targetUrl != null && (body == null || !body.contains(targetUrl))) {
            body = body == null ? targetUrl : body + "\n" + targetUrl;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            if (image != null && image.bitmap != null) {
                File file = new File(activity.getExternalCacheDir(), "share.png");
                FileOutputStream out = new FileOutputStream(file);
                image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            activity.startActivity(intent);
        } catch (IOException | ActivityNotFoundException e) {
            listener.onError(platform, e);
            return;
        }
        // In this stub onResult comes as soon as the target app starts, not after the user
        // finishes as in Umeng, and onCancel is never called.
        listener.onResult(platform);
    }
}
