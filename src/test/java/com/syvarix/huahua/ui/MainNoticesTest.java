/*
 * Exercises what MainActivity does when it opens, which is the daily check-in reward dialog, the
 * version check and fetching notices. It also checks how backend pushes reach the marquee line on
 * the nearby tab. @Before clears the kept push messages and @After signs out, so each test starts
 * with no kept notices and no user. Helpers open the activity, look for an exact log line, give
 * the looper fifty steps so a check can conclude that no answer is coming, and save Message rows
 * to the backend. REWARD_SHOWN is shared by two tests to wait for the check-in dialog.
 */
package com.syvarix.huahua.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.syvarix.huahua.R;
import com.syvarix.huahua.TestRig;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.SharedPreferencesUtils;
import com.syvarix.huahua.widget.ProgressQianDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.signUp;
import static com.syvarix.huahua.TestRig.step;
import static com.syvarix.huahua.TestRig.text;
import static com.syvarix.huahua.TestRig.toasted;
import static com.syvarix.huahua.TestRig.userRow;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen does when it opens (check-in, version, notices), push notices and the notices line. */
@RunWith(RobolectricTestRunner.class)
public class MainNoticesTest {
    @Before
    public void clearNotices() {
        // Clears kept push messages, so one test's pushes cannot show up in another's marquee or
        // assertions.
        DressUtils.clearActionMiPushMessage();
    }

    /** Later tests in this run start with nobody signed in. */
    @After
    public void signOut() throws Exception {
        TestRig.signOut();
    }

    /** Gives the backend and the main looper time for answers that should not come. */
    private static void settle() {
        // Fifty steps of backend and main looper work; anything still not shown after this is
        // taken as not coming.
        for (int i = 0; i < 50; i++) {
            step();
        }
    }

    private static boolean logged(String tag, String message) {
        // Compares each whole message for equality, so a log line that only starts with the text
        // does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Used with waitFor; true once the newest dialog is a ProgressQianDao, the check-in reward.
     */
    private static final Callable<Boolean> REWARD_SHOWN = new Callable<Boolean>() {
        public Boolean call() {
            return ShadowDialog.getLatestDialog() instanceof ProgressQianDao;
        }
    };

    /** A notice on the backend, as a row of its Message class. */
    private static void addMessage(String content) throws AVException {
        // A null objectId makes save() create a new row rather than update an existing one.
        AVObject message = AVObject.createWithoutData("Message", null);
        message.put("content", content);
        message.save();
    }

    @Test
    public void openingTheMainScreenChecksInAndShowsTheReward() throws Exception {
        signUp("nickName", "Ann", "occ", 2);
        final MainActivity main = openMain();
        waitFor(REWARD_SHOWN);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest.isShowing());
        // Kind 1 (coins), item 0, amount 10 and the user's role 2, as createDialog logs them.
        assertTrue(logged("ProgressQianDao", "type :1 tag :0 xgb: true quantity:10 Occ :2"));
        // Robolectric delivers no window focus by itself, so the test sends it before tapping the
        // dialog's confirm area.
        latest.onWindowFocusChanged(true);
        latest.findViewById(R.id.rl_dialog_qd).performClick();
        assertFalse(latest.isShowing());
        // The first day of the cycle gives 10 coins, shown on My info.
        main.findViewById(R.id.rb_myinfo).performClick();
        // The coin count shows only after the backend update, so the test waits for tv_xing_guang
        // to read 10.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "10".equals(((TextView) main.findViewById(R.id.tv_xing_guang)).getText().toString());
            }
        });
    }

    @Test
    public void registrationIdBecomesThePushTokenAndBuyingOutfitFivePushesToAll() throws Exception {
        // The application registered for push when it started; the receiver keeps the id.
        ShadowLooper.idleMainLooper();
        final String regId = LeanchatUser.getPushToken();
        assertFalse(regId.isEmpty());

        // 1000 coins, enough for the outfit bought below.
        final AVUser user = signUp("nickName", "Bob", "occ", 0, "money1", 1000);
        final MainActivity main = openMain();
        main.findViewById(R.id.rb_myinfo).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Both must hold before going on: the push token saved on the user's backend row,
                // and the outfit strip filled with views.
                return regId.equals(userRow(user.getObjectId()).get("pushToken"))
                        && ((ViewGroup) main.findViewById(R.id.id_horizontalScrollView)).getChildCount() > 0;
            }
        });

        // The strip's first child holds the outfit views in order, so child 4 is outfit 5.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        // Owned outfit 1 comes first, then 2, 3, 4, 5.
        strip.getChildAt(4).performClick();
        // Confirming the purchase dialog makes the buy that triggers the push.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final String notice = "土豪Bob购买了\"骑士华彩装\",大家快去围观～";
        // The backend pushes it to every device; the receiver keeps it and DemoHandler shows it.
        waitFor(toasted(notice));
        assertTrue(DressUtils.getActionMiPushMessage().contains(notice));
    }

    @Test
    public void aHigherVersionOnTheBackendIsOffered() throws Exception {
        signUp("nickName", "Cid", "occ", 1);
        AVObject version = AVObject.createWithoutData("AppVersion", null);
        // 5 must exceed this build's version code for the offer to appear; the finally block sets
        // the row back to 1.
        version.put("versionCode", 5);
        version.put("versionName", "1.4.0");
        version.put("description", "新的装扮");
        version.save();
        // try/finally puts the version row back even if an assertion fails.
        try {
            openMain();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // The title joins the fixed prefix with versionName, here 1.4.0.
            assertEquals("发现新版本1.4.0", prompt.getTitle().toString());
            assertEquals("新的装扮", prompt.getMessage().toString());
        } finally {
            // Later tests in this run see the shipped version again.
            version.put("versionCode", 1);
            version.save();
        }
    }

    @Test
    public void newNoticesShowInTheNearbyLineAndALaterPushWhenTheTabIsShownAgain() throws Exception {
        signUp("nickName", "Dee", "occ", 3);
        // The saved CREATEAT is earlier than both messages, so both count as new and join the
        // line.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), Constants.CREATEAT, "2020-01-01 00:00:00");
        addMessage("first notice");
        addMessage("second notice");
        final MainActivity main = openMain();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String line = text(main, R.id.tv_marquee);
                // Each notice in the line is followed by two tab characters.
                return line.contains("first notice\t\t") && line.contains("second notice\t\t");
            }
        });
        // Notices read from Message rows are not kept as push messages.
        assertTrue(DressUtils.getActionMiPushMessage().isEmpty());

        Map<String, Object> push = new HashMap<>();
        push.put("title", "系统通知");
        push.put("content", "a push");
        // The cloud function pushes to every user; the toast shows the push arrived on this
        // device.
        AVCloud.callFunction("pushMessageToAllUser", push);
        waitFor(toasted("a push"));
        // Leaving the nearby tab and coming back makes it rebuild the line from kept pushes, which
        // now hold only this one.
        main.findViewById(R.id.rb_friend).performClick();
        main.findViewById(R.id.rb_near).performClick();
        assertEquals("a push\t\t", text(main, R.id.tv_marquee));
        // Nothing new: the line keeps what it shows.
        main.findViewById(R.id.rb_friend).performClick();
        main.findViewById(R.id.rb_near).performClick();
        assertEquals("a push\t\t", text(main, R.id.tv_marquee));
    }

    @Test
    public void reopeningTheSameDayShowsNoRewardNoEqualVersionAndNoOlderNotice() throws Exception {
        signUp("nickName", "Eve", "occ", 0);
        addMessage("old notice");
        // Waits over a second so the old notice and the first opening do not fall within the same
        // second.
        Thread.sleep(1100);
        openMain();
        waitFor(REWARD_SHOWN);
        settle();
        Dialog reward = ShadowDialog.getLatestDialog();
        // The shipped version equals this build's: no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Coins after the first check-in; a second opening on the same day must leave them
        // unchanged.
        int coins = LeanchatUser.getHuahuaUser().getMoney1();

        addMessage("new notice");
        MainActivity again = openMain();
        settle();
        // assertSame proves no new dialog was made: the newest is still the reward from the first
        // opening.
        assertSame(reward, ShadowDialog.getLatestDialog());
        assertEquals(coins, LeanchatUser.getHuahuaUser().getMoney1());
        // Only the notice added after the first opening shows; the older one does not.
        assertEquals("new notice\t\t", text(again, R.id.tv_marquee));
    }
}
