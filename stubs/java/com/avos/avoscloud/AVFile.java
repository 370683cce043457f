/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * A file upload: saving copies it into the stand-in's storage, {@code <files dir>/avoscloud/}, and
 * its URL is the {@code file://} URL of that copy.
 */
public class AVFile {
    private final String name;
    private final File source;
    private String url;

    private AVFile(String name, File source) {
        this.name = name;
        this.source = source;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        File source = new File(absoluteLocalPath);
        if (!source.isFile()) {
            throw new FileNotFoundException(absoluteLocalPath);
        }
        return new AVFile(name, source);
    }

    public void saveInBackground(SaveCallback callback) {
        AVOSCloud.inBackground(new Callable<Void>() {
            @Override
            public Void call() throws AVException {
                File folder = new File(AVOSCloud.applicationContext.getFilesDir(), "avoscloud");
                File copy = new File(folder, UUID.randomUUID().toString().substring(0, 8) + "_" + name);
                folder.mkdirs();
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    throw new AVException(-1, e.toString());
                }
                url = "file://" + copy.getAbsolutePath();
                return null;
            }
        }, callback);
    }

    public String getUrl() {
        return url;
    }
}
