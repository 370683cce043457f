package com.syvarix.huahua;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Shared steps of the friends tests: users on the backend stand-in, waiting, finding views. */
public class FriendKit {
    private static long next = System.nanoTime() % 100000000L;

    /** A fresh mobile number for this run. */
    public static String phone() {
        return "139" + String.format("%08d", next++ % 100000000L);
    }

    /** Polls the main looper until done answers true (fails after about 4 s). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /** Registers a user with a profile on the backend; the new user is signed in afterwards. */
    public static AVUser signUp(String phone, String nick, String pinyin, int occ) throws Exception {
        AVUser user = new AVUser();
        user.setMobilePhoneNumber(phone);
        user.setUsername(phone);
        user.setPassword("123456");
        user.put("nickName", nick);
        user.put("nickNamePinyin", pinyin);
        user.put("occ", occ);
        user.put("sex", "1");
        user.put("voiceTime", "4");
        final boolean[] done = {false};
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                done[0] = true;
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        return user;
    }

    /** Makes the last signed-up user the app's user as a login does, with the chat client open. */
    public static void enter() throws Exception {
        clear(LeanchatUser.class, "mUser");
        LeanchatUser.friends = new ArrayList<>();
        HuaHuaFri.deleteAll(HuaHuaFri.class);
        final ChatManager chat = ChatManager.getInstance();
        chat.setupManagerWithUserId(RuntimeEnvironment.getApplication(), LeanchatUser.getCurrentUserId());
        chat.openClient(null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return chat.getImClient() != null;
            }
        });
    }

    /** Signs the user out of the process again, so later tests start with nobody signed in. */
    public static void leave() throws Exception {
        clear(AVUser.class, "current");
        clear(LeanchatUser.class, "mUser");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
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

    /** Befriends, enters as me and fetches the friends into the local store, as a login does. */
    public static void enterWithFriends(AVUser me, final AVUser... friends) throws Exception {
        befriend(me, friends);
        enter();
        LeanchatUser.getMyFriends();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return HuaHuaFri.count(HuaHuaFri.class) == friends.length;
            }
        });
    }

    /** The text of the TextView id under root, a View or an Activity. */
    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly text. */
    public static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
