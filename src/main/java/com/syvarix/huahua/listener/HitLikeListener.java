/*
 * Callback for a like: a message on success or failure, or an AVException on error.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVException;

/**
 * 通知服务器跟随点击信息的回调接口。
 */
public interface HitLikeListener {

    void onHitLikeSuccess(String msg);

    void onHitLikeFailed(String msg);

    void onHitLikeFailedByEx(AVException e);
}
