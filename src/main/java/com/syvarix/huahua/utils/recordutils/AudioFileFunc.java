package com.syvarix.huahua.utils.recordutils;

import com.syvarix.huahua.utils.Constants;

import java.io.File;

/**
 * Where the voice greeting is recorded: one AMR file per phone number in the Huahua folder.
 */
public class AudioFileFunc {

    /**
     * The path of the recording named fileName (the user's phone number), e.g.
     * "<external root>/Huahua/13800000000.amr". The folder is created if missing.
     */
    public static String getAMRFilePath(String fileName) {
        File file = new File(Constants.getHuahuaFile(fileName + ".amr"));
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * The size in bytes, or -1 when the file does not exist.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.exists() ? file.length() : -1;
    }
}
