package com.syvarix.huahua.tab;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.R;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the main-screen tests: users on the backend stand-in, the screen, waiting. */
final class NearRig {
    private static int serial;
    private static int spots;

    private NearRig() {
    }

    /** A latitude of its own for each test, so that the nearest users are the test's own. */
    static double spot() {
        return -20 - spots++ % 60;
    }

    /**
     * Signs a new user up (who is then the signed-in user) with a nickname, role 2 (prince) and a
     * location, and saves the other fields given as key, value, key, value... Returns its objectId.
     */
    static String signUp(String nickName, double lat, double lng, Object... fields) throws Exception {
        final boolean[] done = {false};
        LeanchatUser.signUpByPhoneAndPwd("139" + (System.nanoTime() / 1000 + serial++) % 100000000, "123456",
                new SignUpCallback() {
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
        AVUser user = AVUser.getCurrentUser();
        user.put("nickName", nickName);
        user.put("occ", 2);
        user.put("location", new AVGeoPoint(lat, lng));
        for (int i = 0; i < fields.length; i += 2) {
            user.put((String) fields[i], fields[i + 1]);
        }
        user.save();
        for (String name : new String[]{"mUser", "huahuaUser", "user"}) {
            Field field = LeanchatUser.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        return user.getObjectId();
    }

    /** Gives the device a last known GPS fix. */
    static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Opens the signed-in user's chat client, as the login screens do, then the main screen, and
     * waits until the Nearby tab shows its first page.
     */
    static ActivityController<MainActivity> openMain() throws Exception {
        final boolean[] open = {false};
        ChatManager.getInstance().setupManagerWithUserId(RuntimeEnvironment.getApplication(), LeanchatUser.getCurrentUserId());
        ChatManager.getInstance().openClient(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                open[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return open[0];
            }
        });
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((GridView) controller.get().findViewById(R.id.gridview)).getAdapter() != null;
            }
        });
        return controller;
    }

    static NearFragment near(MainActivity main) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NearFragment) {
                return (NearFragment) fragment;
            }
        }
        return null;
    }

    /** The backend's copy of a user, read through a query. */
    static AVUser row(String objectId) throws Exception {
        final Object[] found = {null};
        AVUser.getQuery().whereEqualTo("objectId", objectId).findInBackground(new FindCallback<AVUser>() {
            @Override
            public void done(List<AVUser> users, AVException e) {
                found[0] = users.get(0);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found[0] != null;
            }
        });
        return (AVUser) found[0];
    }

    /** Lets background threads answer and the main looper run until the condition holds (5 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
