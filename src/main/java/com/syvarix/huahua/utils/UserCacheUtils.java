package com.syvarix.huahua.utils;

import com.syvarix.huahua.model.DataUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Every user the app has seen, kept in memory by objectId, so the chat screen can show names and
 * avatars without asking the server.
 */
public class UserCacheUtils {
    private static Map<String, DataUser> userMap = new HashMap<String, DataUser>();

    /**
     * Whether anything is cached yet.
     */
    public static boolean isCache() {
        return !userMap.isEmpty();
    }

    /**
     * Keeps the user under its objectId, replacing an older copy.
     */
    public static void cacheUser(DataUser user) {
        userMap.put(user.getObjectId(), user);
    }

    /**
     * The cached user, or null when it was never seen.
     */
    public static DataUser getCachedUser(String objectId) {
        return userMap.get(objectId);
    }
}
