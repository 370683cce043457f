package com.syvarix.huahua.utils.media;

import com.syvarix.huahua.utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Voice files in the app's Huahua folder: type 0 keeps recorded segments (Huahua/record), type 1
 * keeps downloaded voice clips (Huahua/voice), one local file per clip URL.
 */
public class FileUtils {
    /** The 6-byte header that starts every AMR file. */
    private static final int AMR_HEADER_LENGTH = 6;

    private final File directory;

    public FileUtils(int type) {
        directory = new File(Constants.getHuahuaFile(type == 0 ? "record" : "voice"));
        directory.mkdirs();
    }

    public String getFileDirectory() {
        return directory.getAbsolutePath();
    }

    /**
     * Whether the clip of this URL is already downloaded.
     */
    public boolean exist(String url) {
        return new File(getFilePath(url)).exists();
    }

    /**
     * The local path that the clip of this URL is played from or downloaded to.
     */
    public String getFilePath(String url) {
        return new File(directory, Integer.toHexString(url.hashCode()) + ".amr").getAbsolutePath();
    }

    /**
     * Writes the stream into a new file of this folder.
     */
    public void saveFile(InputStream in) throws IOException {
        OutputStream out = new FileOutputStream(new File(directory, System.currentTimeMillis() + ".amr"));
        try {
            copy(in, out);
        } finally {
            out.close();
        }
    }

    /**
     * Joins recorded AMR segments, in order, into one new file of this folder: the first keeps its
     * header, the others are appended without theirs.
     */
    public void mergeAudioFiles(List<String> fileNames) throws IOException {
        OutputStream out = new FileOutputStream(new File(directory, System.currentTimeMillis() + ".amr"));
        try {
            for (int i = 0; i < fileNames.size(); i++) {
                InputStream in = new FileInputStream(new File(directory, fileNames.get(i)));
                try {
                    if (i > 0) {
                        in.skip(AMR_HEADER_LENGTH);
                    }
                    copy(in, out);
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
    }

    public void deleteFiles(List<String> fileNames) {
        for (String fileName : fileNames) {
            new File(directory, fileName).delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }
}
