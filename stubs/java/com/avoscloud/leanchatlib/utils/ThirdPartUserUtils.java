/* Stand-in for LeanCloud's chat library (not served by any registry): names and avatars of chat members. */
package com.avoscloud.leanchatlib.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Asks the app's provider for the users behind chat ids and keeps the answers for the process.
 */
public class ThirdPartUserUtils {
    private static ThirdPartUserUtils instance;
    private static ThirdPartUserProvider thirdPartUserProvider;

    private final Map<String, ThirdPartUser> userMap = new ConcurrentHashMap<>();

    public static void setThirdPartUserProvider(ThirdPartUserProvider provider) {
        thirdPartUserProvider = provider;
    }

    public static synchronized ThirdPartUserUtils getInstance() {
        if (instance == null) {
            instance = new ThirdPartUserUtils();
        }
        return instance;
    }

    /** Fetches the users again from the provider and caches them. */
    public void refreshUserData(List<String> userIds) {
        fetchUsers(userIds, null);
    }

    /** Fetches the users from the provider, caches them, then hands them on to callBack. */
    public void fetchUsers(List<String> userIds, final FetchUserCallBack callBack) {
        thirdPartUserProvider.getThirdPartUsers(userIds, new FetchUserCallBack() {
            @Override
            public void done(List<ThirdPartUser> userList, Exception e) {
                if (userList != null) {
                    for (ThirdPartUser user : userList) {
                        userMap.put(user.userId, user);
                    }
                }
                if (callBack != null) {
                    callBack.done(userList, e);
                }
            }
        });
    }

    /** The cached user, the signed-in user from the provider, or null when unknown. */
    public ThirdPartUser getUser(String userId) {
        ThirdPartUser self = thirdPartUserProvider.getSelf();
        if (self != null && self.userId.equals(userId)) {
            return self;
        }
        return userMap.get(userId);
    }

    /** The user's name, or the id itself when the user is unknown. */
    public String getUserName(String userId) {
        ThirdPartUser user = getUser(userId);
        return user == null ? userId : user.name;
    }

    /** The user's avatar URL, or null when the user is unknown. */
    public String getUserAvatar(String userId) {
        ThirdPartUser user = getUser(userId);
        return user == null ? null : user.avatarUrl;
    }

    /** Filled by the app: the signed-in user and the users behind a list of ids. */
    public interface ThirdPartUserProvider {
        ThirdPartUser getSelf();

        void getThirdPartUsers(List<String> userIds, FetchUserCallBack callBack);
    }

    public interface FetchUserCallBack {
        void done(List<ThirdPartUser> userList, Exception e);
    }

    public static class ThirdPartUser {
        public final String userId;
        public final String name;
        public final String avatarUrl;

        public ThirdPartUser(String userId, String name, String avatarUrl) {
            this.userId = userId;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }
    }
}
