/*
 * Callback that delivers server configuration records as AVObjects; it has no failure method.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVObject;

import java.util.List;

/**
 * 获取服务器的某些配置信息
 */
public interface GetServerAction {
    void onGetServerActionSuccess(List<AVObject> actions);
}
