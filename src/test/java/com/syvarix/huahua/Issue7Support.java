package com.syvarix.huahua;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.syvarix.huahua.model.LeanchatUser;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Users on the backend stand-in for the My info, rankings and recharge tests. */
public class Issue7Support {
    private static int count;

    /**
     * Signs up a user with a fresh phone number and the given fields (key, value, ...), leaves it
     * signed in and drops LeanchatUser's cached user so the app reads this one.
     */
    public static AVUser signUp(Object... keysAndValues) throws Exception {
        final AVUser user = new AVUser();
        String phone = String.format("1997%07d", ++count);
        user.setUsername(phone);
        user.setMobilePhoneNumber(phone);
        user.setPassword("123456");
        final boolean[] done = {false};
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                done[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        // Already checked in today, so the main screen's daily reward leaves the coins as they are.
        user.put("lastSignDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            user.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        user.save();
        forget(LeanchatUser.class, "mUser", "huahuaUser", "user");
        return user;
    }

    /** Signs out (the stand-in keeps the user for the process), so later tests start signed out. */
    public static void signOut() throws Exception {
        forget(AVUser.class, "current");
        forget(LeanchatUser.class, "mUser", "huahuaUser", "user");
    }

    /** Sets static fields of a class to null. */
    public static void forget(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field cached = type.getDeclaredField(name);
            cached.setAccessible(true);
            cached.set(null, null);
        }
    }

    /** True once the latest toast reads text. */
    public static Callable<Boolean> toasted(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** Lets the backend and the main looper run until the condition holds (at most 4 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
