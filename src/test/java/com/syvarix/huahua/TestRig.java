package com.syvarix.huahua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.AppStart;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.ui.RegisterActivity;
import com.syvarix.huahua.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: waiting for the backend stand-in, users, sign-in, toasts, views. */
public final class TestRig {
    private static long phones = System.nanoTime() % 100000000L;
    private static int latitudes;

    private TestRig() {
    }

    /** A mobile number no test of this run has used. */
    public static String newPhone() {
        return String.format("139%08d", phones++ % 100000000L);
    }

    /** A latitude of its own for each test, so that the nearest users are the test's own. */
    public static double newLatitude() {
        return -20 - latitudes++ % 60;
    }

    /** Lets the backend thread answer and the main looper run, about 20 ms. */
    public static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the backend and the main looper run until the condition holds (fails after about 5 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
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

    /** Starts the splash screen and lets its delayed routing run. */
    public static AppStart openSplash() {
        AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return splash;
    }

    /** openSplash on a later launch: the guide was seen before. */
    public static AppStart openSplashAfterGuide() {
        SharedPreferencesUtils.saveInt(RuntimeEnvironment.getApplication(), "Guide", 1);
        return openSplash();
    }

    /** The latest toast once one shows, null after about 4 s (ShadowToast.reset() before the action). */
    public static String waitForToast() {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            step();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started by the activity, waiting for the backend up to about 4 s (else null). */
    public static Intent waitForStartedActivity(Activity activity) {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            step();
        }
        return null;
    }

    /** The class name of the next activity started by the activity, see waitForStartedActivity. */
    public static String waitForStartedActivityName(Activity activity) {
        Intent next = waitForStartedActivity(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The code the SMS stand-in logged for the number (null if none within about 4 s). */
    public static String loggedSmsCode(String phone) {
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

    /**
     * Signs up (and so signs in) a user through the app's own call, saves the given fields (key,
     * value, key, value...) and drops the app's cached user copies so that it reads this user.
     */
    public static AVUser signUpWithNumber(String phone, String password, Object... fields) throws Exception {
        final boolean[] done = {false};
        LeanchatUser.signUpByPhoneAndPwd(phone, password, new SignUpCallback() {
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
        for (int i = 0; i < fields.length; i += 2) {
            user.put((String) fields[i], fields[i + 1]);
        }
        user.save();
        forgetCachedUser();
        return user;
    }

    /** signUpWithNumber with a new number and the password 123456. */
    public static AVUser signUp(Object... fields) throws Exception {
        return signUpWithNumber(newPhone(), "123456", fields);
    }

    /** Opens the screen the activity started, with its intent, as Android would. */
    public static Activity openNext(Activity screen) throws Exception {
        Intent intent = waitForStartedActivity(screen);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Registration's first step on its screen: the number, password and SMS code; returns the data step it opens. */
    public static Activity verifyNumber(String phone, String password) throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_send_code).performClick();
        ((EditText) screen.findViewById(R.id.et_smscode)).setText(loggedSmsCode(phone));
        screen.findViewById(R.id.btn_next).performClick();
        Activity data = openNext(screen);
        // The 60 s countdown is a real timer thread.
        Field timer = RegisterActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(screen)).cancel();
        return data;
    }

    /** Registers through each step's screen (a woman, the second role, a 1 s voice) until the main screen opens. */
    public static void register(String phone, String password, String nickName) throws Exception {
        Activity data = verifyNumber(phone, password);
        ((EditText) data.findViewById(R.id.et_name)).setText(nickName);
        data.findViewById(R.id.iv_sex_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        data.findViewById(R.id.btn_next).performClick();
        Activity occ = openNext(data);
        occ.findViewById(R.id.rl_select_2).performClick();
        step();
        occ.findViewById(R.id.rl_select_2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity record = openNext(occ);
        record.findViewById(R.id.rl_record).performLongClick();
        for (int i = 0; i < 60; i++) {
            step();
        }
        record.findViewById(R.id.rl_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Activity next = openNext(record);
        next.findViewById(R.id.btn_finish).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivityName(next));
    }

    /** Signs up a user with a nickname (the backend adds its pinyin), a role, sex 1 and a 4 s voice, as the friend lists show them. */
    public static AVUser signUpWithProfile(String nickName, int occ) throws Exception {
        return signUp("nickName", nickName, "occ", occ, "sex", "1", "voiceTime", "4");
    }

    /** Signs up a user with a nickname, role 2 (prince), a location and the other fields given. */
    public static AVUser signUpAt(String nickName, double latitude, double longitude, Object... fields) throws Exception {
        List<Object> all = new ArrayList<>(Arrays.asList("nickName", nickName, "occ", 2, "location", new AVGeoPoint(latitude, longitude)));
        all.addAll(Arrays.asList(fields));
        return signUp(all.toArray());
    }

    /** Today's date as the check-in stores it: a user with this lastSignDate gets no daily reward. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Sets static fields of a class to null. */
    public static void clearStatics(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Drops LeanchatUser's cached copies of the signed-in user. */
    public static void forgetCachedUser() throws Exception {
        clearStatics(LeanchatUser.class, "mUser", "user", "huahuaUser");
    }

    /** Signs out (the stand-in keeps the user for the process), so later tests start with nobody signed in. */
    public static void signOut() throws Exception {
        clearStatics(AVUser.class, "current");
        forgetCachedUser();
    }

    /** Opens the signed-in user's chat client, as the login screens do, and waits until it is open. */
    public static void openChatClient() throws Exception {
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
    }

    /** Makes the last signed-up user the app's user as a login does: no local friends yet, the chat client open. */
    public static void signInWithChat() throws Exception {
        forgetCachedUser();
        LeanchatUser.friends = new ArrayList<>();
        HuaHuaFri.deleteAll(HuaHuaFri.class);
        openChatClient();
    }

    /** Makes them friends on the backend, as the addFriend cloud function does. */
    public static void befriend(AVUser me, AVUser... others) throws AVException {
        for (AVUser other : others) {
            Map<String, Object> params = new HashMap<>();
            params.put("fromUserId", me.getObjectId());
            params.put("toUserId", other.getObjectId());
            AVCloud.callFunction("addFriend", params);
        }
    }

    /** Befriends, signs in as me (the last signed up) and fetches the friends into the local store, as a login does. */
    public static void signInWithFriends(AVUser me, final AVUser... friends) throws Exception {
        befriend(me, friends);
        signInWithChat();
        LeanchatUser.getMyFriends();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HuaHuaFri.count(HuaHuaFri.class) == friends.length;
            }
        });
    }

    /** Opens the chat client, then the main screen, and waits until the Nearby tab shows its first page. */
    public static ActivityController<MainActivity> openMainWithNearby() throws Exception {
        openChatClient();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((GridView) controller.get().findViewById(R.id.gridview)).getAdapter() != null;
            }
        });
        return controller;
    }

    /** Runs the query on the backend and waits for its rows. */
    public static <T extends AVObject> List<T> findAll(AVQuery<T> query) throws Exception {
        final List<List<T>> found = new ArrayList<>();
        query.findInBackground(new FindCallback<T>() {
            @Override
            public void done(List<T> list, AVException e) {
                found.add(list);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !found.isEmpty();
            }
        });
        return found.get(0);
    }

    /** The backend's _User row with that objectId, as it is now. */
    public static AVUser userRow(String objectId) throws Exception {
        return findAll(AVUser.getQuery().whereEqualTo("objectId", objectId)).get(0);
    }

    /** The backend's _User row with that mobile number. */
    public static AVUser userRowOfPhone(String phone) throws Exception {
        return findAll(AVUser.getQuery().whereEqualTo("mobilePhoneNumber", phone)).get(0);
    }

    /** The text of the TextView id under root, a View or an Activity. */
    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly text. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
