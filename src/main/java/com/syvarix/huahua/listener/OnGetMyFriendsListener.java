/*
 * Callback for loading the friend list as a FriList; failure carries no details.
 */
package com.syvarix.huahua.listener;

import com.syvarix.huahua.model.FriList;

/**
 * 获取好友的全部基本信息
 */
public interface OnGetMyFriendsListener {
    void onGetFriendsSuccess(FriList friList);

    void onGetFriendsFailed();
}
