/*
 * Callback for an add-friend request: a result map on reply, or an AVException on failure.
 */
package com.syvarix.huahua.listener;

import com.avos.avoscloud.AVException;

import java.util.Map;

/**
 * 用户寻找好友-添加请求好友返回结果。
 */
public interface AddFriendListener {

    void addFriendResult(Map<String, Object> result);

    void addFriendFailedByEx(AVException e);
}
