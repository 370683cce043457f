/*
 * Callback for fetching one user: the AVUser on success, nothing on failure.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVUser;

/**
 * 获取一个华华用户的回调接口
 */
public interface OnGetHuahuaUser {
    void onGetHuahuaUserSuccess(AVUser avUser);

    void onGetHuahuaUserFailed();
}
