package com.syvarix.huahua.utils.leancloudutils;

import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.syvarix.huahua.model.DataUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.UserCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the chat library the names and avatars of chat members from the app's user cache. Users
 * that were never cached are left out (the chat library then shows their id).
 */
public class LeanchatUserProvider implements ThirdPartUserUtils.ThirdPartUserProvider {

    @Override
    public ThirdPartUserUtils.ThirdPartUser getSelf() {
        return toThirdPartUser(LeanchatUser.getCurrentUserId());
    }

    @Override
    public void getThirdPartUsers(List<String> userIds, ThirdPartUserUtils.FetchUserCallBack callBack) {
        List<ThirdPartUserUtils.ThirdPartUser> userList = new ArrayList<ThirdPartUserUtils.ThirdPartUser>();
        for (String userId : userIds) {
            ThirdPartUserUtils.ThirdPartUser user = toThirdPartUser(userId);
            if (user != null) {
                userList.add(user);
            }
        }
        callBack.done(userList, null);
    }

    private static ThirdPartUserUtils.ThirdPartUser toThirdPartUser(String userId) {
        DataUser user = UserCacheUtils.getCachedUser(userId);
        return user == null ? null : new ThirdPartUserUtils.ThirdPartUser(userId, user.getNickName(), user.getAvatar());
    }
}
