/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * A row of {@code _User}. The signed-in user is kept for the life of the process. Passwords and
 * the followee lists stay on the backend side (never in a user's fields).
 */
public class AVUser extends AVObject {
    private static volatile AVUser current;
    /** objectId -> password. */
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    /** objectId -> the ids of the users it follows (friends follow each other). */
    private static final Map<String, Set<String>> FOLLOWEES = new HashMap<>();

    private transient String password;

    public AVUser() {
        super("_User");
    }

    public static AVUser getCurrentUser() {
        return current;
    }

    /** The signed-in user as the given subclass; the copy shares its fields with the one kept. */
    public static synchronized <T extends AVUser> T getCurrentUser(Class<T> type) {
        if (current != null && !type.isInstance(current)) {
            T user = current.copyAs(type);
            user.instanceData = current.instanceData;
            user.changed = current.changed;
            current = user;
        }
        return type.cast(current);
    }

    public static AVQuery<AVUser> getQuery() {
        return new AVQuery<>("_User", AVUser.class);
    }

    public static <T extends AVUser> AVQuery<T> getQuery(Class<T> type) {
        return new AVQuery<>("_User", type);
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        put("mobilePhoneNumber", mobilePhoneNumber);
    }

    public boolean isMobilePhoneVerified() {
        return Boolean.TRUE.equals(get("mobilePhoneVerified"));
    }

    /**
     * Creates the user with the backend's defaults (counts and coins 0, outfit "1" owned and worn)
     * and signs it in. Code 202 when the username is taken.
     */
    public void signUpInBackground(SignUpCallback callback) {
        AVOSCloud.inBackground(new Callable<Void>() {
            @Override
            public Void call() throws AVException {
                synchronized (STORE) {
                    for (AVObject row : table("_User").values()) {
                        if (getUsername().equals(row.get("username"))) {
                            throw new AVException(202, "Username has already been taken.");
                        }
                    }
                    for (String key : new String[]{"likeCount", "sign", "skin", "isRobot", "pushType", "money1", "money2",
                            "money3", "knightFollowerCount", "queueFollowerCount", "princeFollowerCount", "princessFollowerCount"}) {
                        putDefault(key, 0);
                    }
                    putDefault("dress", "1");
                    putDefault("dresses", new ArrayList<>(Arrays.asList("1")));
                    putDefault("emailVerified", false);
                    putDefault("mobilePhoneVerified", AVOSCloud.VERIFIED_PHONES.contains(getMobilePhoneNumber()));
                    save();
                    PASSWORDS.put(getObjectId(), password);
                }
                current = AVUser.this;
                return null;
            }
        }, callback);
    }

    private void putDefault(String key, Object value) {
        if (get(key) == null) {
            put(key, value);
        }
    }

    /** Signs in; code 211 for an unknown number, 210 for a wrong password. */
    public static void loginByMobilePhoneNumberInBackground(final String phone, final String password,
                                                            LogInCallback<AVUser> callback) {
        AVOSCloud.inBackground(new Callable<AVUser>() {
            @Override
            public AVUser call() throws AVException {
                synchronized (STORE) {
                    for (AVObject row : table("_User").values()) {
                        if (phone.equals(row.get("mobilePhoneNumber"))) {
                            if (!PASSWORDS.get(row.objectId).equals(password)) {
                                throw new AVException(210, "The username and password mismatch.");
                            }
                            current = row.copyAs(AVUser.class);
                            return current;
                        }
                    }
                }
                throw new AVException(211, "Could not find user.");
            }
        }, callback);
    }

    /** Sends a verification code to the number (logged, as by the SMS stand-in). */
    public static void requestMobilePhoneVerifyInBackground(String phone, RequestMobileCodeCallback callback) {
        AVOSCloud.requestSMSCodeInBackground(phone, callback);
    }

    /** Ends the friendship with that user, both ways. */
    public void unfollowInBackground(final String userId, FollowCallback callback) {
        AVOSCloud.inBackground(new Callable<AVObject>() {
            @Override
            public AVObject call() {
                synchronized (STORE) {
                    followees(getObjectId()).remove(userId);
                    followees(userId).remove(getObjectId());
                }
                return null;
            }
        }, callback);
    }

    /** A query for the users this one follows. */
    public <T extends AVUser> AVQuery<T> followeeQuery(Class<T> type) {
        AVQuery<T> query = new AVQuery<>("_User", type);
        query.followeesOf = getObjectId();
        return query;
    }

    static Set<String> followees(String userId) {
        Set<String> ids = FOLLOWEES.get(userId);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            FOLLOWEES.put(userId, ids);
        }
        return ids;
    }

    /** The signed-in user's backend row (code 211 when nobody is signed in). */
    static AVObject currentRow() throws AVException {
        if (current == null) {
            throw new AVException(211, "Could not find user.");
        }
        return row("_User", current.getObjectId());
    }
}
