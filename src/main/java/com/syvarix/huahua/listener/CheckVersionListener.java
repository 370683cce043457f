/*
 * Callback for a version check: a result map on success, or an AVException.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVException;

import java.util.Map;

/**
 * 应用检测版本的返回参数。
 */
public interface CheckVersionListener {

    void onVersionSuccess(Map<String, Object> result);

    void onVersionFailed(AVException e);
}
