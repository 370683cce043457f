package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVException;

/**
 * 常用的上传文件之后，返回的信息，返回地址和文件名。
 */
public interface UploadFileListener {

    /**
     * Success gives both the uploaded local path and the file's URL; failure goes to onUploadFiled.
     */
    void onUploadSuccess(String localPath, String url);

    void onUploadFiled(AVException ex);
}
