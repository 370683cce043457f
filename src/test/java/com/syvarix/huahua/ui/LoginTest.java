/*
 * Covers LoginActivity2's phone-and-password login, and the screen a signed-in or half-registered
 * user is sent to from the splash and from LoginActivity. setUp signs out, makes a fresh number
 * and signs it up with password abc123, which leaves it signed in; tearDown signs out again.
 * login() builds the screen, fills both fields, clears earlier toasts and taps next. Success is
 * read as MainActivity being the next started activity, with the chat client's id matching the
 * current user, while refusals are read from the latest toast. progress() saves a local
 * HuahuaRegister row whose schedule and status decide where the app resumes.
 */
package com.syvarix.huahua.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.R;
import com.syvarix.huahua.model.HuahuaRegister;
import com.syvarix.huahua.model.LeanchatUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.newPhone;
import static com.syvarix.huahua.TestRig.openSplashAfterGuide;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUpWithNumber;
import static com.syvarix.huahua.TestRig.waitFor;
import static com.syvarix.huahua.TestRig.waitForStartedActivityName;
import static com.syvarix.huahua.TestRig.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with number and password, and the way back in for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Fresh for each test from newPhone, so no two tests share an account.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        signOut();
        phone = newPhone();
        // The sign-up leaves this number signed in; tests that need the login screen from scratch
        // sign out again first.
        signUpWithNumber(phone, "abc123");
    }

    @After
    public void tearDown() throws Exception {
        signOut();
    }

    private LoginActivity2 login(String number, String password) {
        LoginActivity2 screen = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(number);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // Cleared so getTextOfLatestToast reports only this tap's message.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_next).performClick();
        return screen;
    }

    @Test
    public void loginOpensTheChatClientAndMain() throws Exception {
        signOut();
        // The password carries surrounding spaces and the login must still succeed, so the screen
        // trims it before use.
        LoginActivity2 screen = login(phone, " abc123 ");
        // The progress dialog is showing while the request runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), waitForStartedActivityName(screen));
        assertEquals(phone, LeanchatUser.getCurrentUser().getMobilePhoneNumber());
        assertEquals(LeanchatUser.getCurrentUserId(), ChatManager.getInstance().getImClient().getClientId());
    }

    /** Another account logging in replaces the user and the profile the app kept of the first. */
    @Test
    public void anotherAccountLoggingInReplacesTheKeptUserAndProfile() throws Exception {
        // A second account is signed up and becomes the current user; its push type is then set to
        // 1, read back as the string "1".
        signUpWithNumber(newPhone(), "abc123");
        LeanchatUser other = AVUser.getCurrentUser(LeanchatUser.class);
        other.setPushType(1);
        assertEquals("1", other.getPushType());
        LeanchatUser.setOnGetHuahuaUser(null);
        // After setOnGetHuahuaUser(null), the kept profile must belong to the second account,
        // which must also be the current user.
        assertEquals(other.getObjectId(), LeanchatUser.getHuahuaUser().getObjectId());
        assertEquals(other, LeanchatUser.getCurrentUser());

        assertEquals(MainActivity.class.getName(), waitForStartedActivityName(login(phone, "abc123")));
        assertEquals(phone, LeanchatUser.getCurrentUser().getMobilePhoneNumber());
        // The kept profile follows the new login in the background, so the test waits until its
        // objectId matches the user who has just logged in.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return LeanchatUser.getCurrentUserId().equals(LeanchatUser.getHuahuaUser().getObjectId());
            }
        });
    }

    @Test
    public void loginRefusesBadInputUnknownNumberWrongPasswordAndNoNetwork() throws Exception {
        signOut();
        // A malformed number and a three-character password are refused before any request, so
        // their toasts are read without waiting.
        login("1234", "abc123");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        login(phone, "abc");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // An unregistered number and a wrong password need the backend, so their toasts are
        // awaited.
        login(newPhone(), "abc123");
        assertEquals("该手机号尚未注册", waitForToast());
        LoginActivity2 screen = login(phone, "abc124");
        assertEquals("手机号或密码错误", waitForToast());
        // After the failure the progress dialog is dismissed and no screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refusal comes at once, so its toast is read without waiting.
        shadowOf(network).setActiveNetworkInfo(null);
        login(phone, "abc123");
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    private HuahuaRegister progress(int schedule, int status) {
        HuahuaRegister register = new HuahuaRegister();
        register.setSchedule(schedule);
        register.setStatus(status);
        register.save();
        return register;
    }

    @Test
    public void signedInUserWithFinishedRegistrationGoesStraightToMain() {
        // Schedule 4 with status 1 counts as a finished registration, sending the user straight to
        // main.
        progress(4, 1);
        assertEquals(MainActivity.class.getName(), waitForStartedActivityName(openSplashAfterGuide()));
        assertEquals(LeanchatUser.getCurrentUserId(), ChatManager.getInstance().getImClient().getClientId());

        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStartedActivityName(chooser));
    }

    @Test
    public void unfinishedRegistrationResumesAtItsStep() {
        HuahuaRegister register = progress(1, 0);
        // With status 0, schedule n resumes at steps[n - 1]: 1 opens RegisterActivity, 2
        // BaseDataActivity, 3 RecordActivity and 4 OccActivity.
        Class<?>[] steps = {RegisterActivity.class, BaseDataActivity.class, RecordActivity.class, OccActivity.class};
        for (int schedule = 1; schedule <= 4; schedule++) {
            register.setSchedule(schedule);
            register.save();
            String step = steps[schedule - 1].getName();
            assertEquals(step, waitForStartedActivityName(openSplashAfterGuide()));
            // LoginActivity must route to the same step as the splash screen does.
            assertEquals(step, waitForStartedActivityName(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        }
    }
}
