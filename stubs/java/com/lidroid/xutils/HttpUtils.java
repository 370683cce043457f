/* Stand-in for xUtils 2 (not served by any registry): a real download over java.net.URL and image display through Universal Image Loader. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HttpUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copies url (http, https or file) into target on a background thread. A failed copy leaves
     * no file behind.
     */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        // Unlike xUtils, whose download returns an HttpHandler that can cancel the request and
        // reports progress through onLoading, this stub returns nothing. The thread it starts
        // cannot be stopped, and only success or failure is reported.
        new Thread() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final IOException e) {
                    file.delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }.start();
    }
}
