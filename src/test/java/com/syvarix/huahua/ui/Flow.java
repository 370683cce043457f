package com.syvarix.huahua.ui;

import android.app.Activity;
import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SignUpCallback;
import com.syvarix.huahua.model.LeanchatUser;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the registration and login tests: waiting for the backend, users, SMS codes. */
final class Flow {
    private static int serial;

    private Flow() {
    }

    /** A number no test of this run has used. */
    static String newPhone() {
        return String.format("1351%07d", ++serial);
    }

    /** Lets the backend thread answer and the main looper run, about 20 ms. */
    static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity started by a, waiting for the backend up to about 4 s. */
    static Intent started(Activity a) {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            step();
        }
        return null;
    }

    static String startedName(Activity a) {
        Intent next = started(a);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The latest toast once one shows (ShadowToast.reset() before the action). */
    static String toast() {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the SMS stand-in logged for the number. */
    static String smsCode(String phone) {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.startsWith("SMS code for " + phone + ": ")) {
                    return item.msg.substring(item.msg.length() - 6);
                }
            }
            step();
        }
        return null;
    }

    /** Signs up (and so signs in) a user through the app's own call. */
    static void signUp(String phone, String password) {
        final boolean[] done = {false};
        LeanchatUser.signUpByPhoneAndPwd(phone, password, new SignUpCallback() {
            @Override
            public void done(AVException e) {
                done[0] = true;
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++) {
            step();
        }
        forgetCachedUser();
    }

    /** Nobody signed in, and the app's cached user copies dropped. */
    static void signOut() {
        setStatic(AVUser.class, "current", null);
        forgetCachedUser();
    }

    static void forgetCachedUser() {
        setStatic(LeanchatUser.class, "mUser", null);
        setStatic(LeanchatUser.class, "user", null);
        setStatic(LeanchatUser.class, "huahuaUser", null);
    }

    /** The backend's _User row with that number. */
    static AVObject userRow(String phone) {
        final List<?>[] rows = {null};
        AVQuery<AVObject> query = new AVQuery<>("_User");
        query.whereEqualTo("mobilePhoneNumber", phone);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                rows[0] = list;
            }
        });
        for (int i = 0; i < 200 && rows[0] == null; i++) {
            step();
        }
        return rows[0].isEmpty() ? null : (AVObject) rows[0].get(0);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
