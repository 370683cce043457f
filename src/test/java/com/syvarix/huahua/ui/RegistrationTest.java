/*
 * Walks through registration screen by screen. RegisterActivity sends and checks an SMS code,
 * BaseDataActivity takes sex, age and nickname, OccActivity picks a role, RecordActivity records a
 * voice clip, and RecordNextActivity signs up, uploads and opens MainActivity. The screens after
 * the first read the local HuahuaUser row with id 1, which localUser creates, and a local
 * HuahuaRegister row tracks the step reached. Each RegisterActivity built is kept in registers so
 * tearDown can cancel its countdown Timer by reflection, since that Timer runs on a real thread.
 * Codes are read from the log through loggedSmsCode, and most checks are the latest toast or the
 * next started activity.
 */
package com.syvarix.huahua.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaRegister;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.recordutils.AudioFileFunc;
import com.syvarix.huahua.widget.CirclePercentView;
import com.syvarix.huahua.widget.ProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.loggedSmsCode;
import static com.syvarix.huahua.TestRig.newPhone;
import static com.syvarix.huahua.TestRig.register;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUpWithNumber;
import static com.syvarix.huahua.TestRig.step;
import static com.syvarix.huahua.TestRig.userRowOfPhone;
import static com.syvarix.huahua.TestRig.verifyNumber;
import static com.syvarix.huahua.TestRig.waitFor;
import static com.syvarix.huahua.TestRig.waitForStartedActivity;
import static com.syvarix.huahua.TestRig.waitForStartedActivityName;
import static com.syvarix.huahua.TestRig.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, step by step through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Fresh for each test from newPhone, so a number never arrives already taken from an earlier
     * test.
     */
    private String phone;
    /**
     * Collects every RegisterActivity built in a test, for tearDown to stop.
     */
    private final List<RegisterActivity> registers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        signOut();
        phone = newPhone();
    }

    /** Stops the 60 s countdowns (a real timer thread) and signs out. */
    @After
    public void tearDown() throws Exception {
        // timer is private, so it is read by reflection; a null value means that screen never
        // started its countdown.
        Field timer = RegisterActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (RegisterActivity screen : registers) {
            if (timer.get(screen) != null) {
                ((Timer) timer.get(screen)).cancel();
            }
        }
        // Resets DataSource so the file-descriptor transform one test installs does not carry into
        // others.
        DataSource.reset();
        signOut();
    }

    /** The local user RegisterActivity leaves behind, with what the later steps add. */
    private HuahuaUser localUser(String sex) {
        // Saved as the first row, so findById(HuahuaUser.class, 1) finds it; createdAt holds the
        // password, the way RegisterActivity stores it.
        HuahuaUser user = new HuahuaUser();
        user.setTelnem(phone);
        user.setCreatedAt("abc123");
        user.setSex(sex);
        user.save();
        return user;
    }

    private RegisterActivity sendCode(String number, String password) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Kept so tearDown can cancel its timer.
        registers.add(screen);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(number);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // Cleared so the latest toast belongs to this tap.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_send_code).performClick();
        return screen;
    }

    private String refusal(String number, String password) {
        sendCode(number, password);
        // The refusal is awaited as a toast, since some checks need the backend before answering.
        return waitForToast();
    }

    @Test
    public void registerSendsCodeCountsDownAndVerifies() {
        RegisterActivity screen = sendCode(phone, "abc123");
        // Reads the code logged for this number when it was sent.
        String code = loggedSmsCode(phone);
        // One step lets the countdown tick, so the button shows its resend countdown.
        step();
        Button send = (Button) screen.findViewById(R.id.btn_send_code);
        assertTrue(send.getText().toString().startsWith("重新发送("));
        assertFalse(send.isClickable());
        // Sending the code records schedule 1 in the local register row.
        assertEquals(1, HuahuaRegister.findById(HuahuaRegister.class, 1).getSchedule());

        ((EditText) screen.findViewById(R.id.et_smscode)).setText(code);
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(BaseDataActivity.class.getName(), waitForStartedActivityName(screen));
        HuahuaUser saved = HuahuaUser.findById(HuahuaUser.class, 1);
        assertEquals(phone, saved.getTelnem());
        // The password typed on the first screen is kept in createdAt.
        assertEquals("abc123", saved.getCreatedAt());
    }

    @Test
    public void sendCodeRefusesBadNumberBadPasswordTakenNumberAndWrongCode() throws Exception {
        // A ten-digit number is refused as not valid.
        assertEquals("请输入正确的手机号码", refusal("2351234567", "abc123"));
        // A three-character password and one with an underscore both fail the rule of 6 to 16
        // letters or digits.
        assertEquals("密码为6-16位字母或数字", refusal(phone, "abc"));
        assertEquals("密码为6-16位字母或数字", refusal(phone, "abc_123"));
        String taken = newPhone();
        signUpWithNumber(taken, "abc123");
        // A number already signed up on the backend is refused.
        assertEquals("该手机号已被注册", refusal(taken, "abc123"));

        RegisterActivity screen = sendCode(phone, "abc123");
        String code = loggedSmsCode(phone);
        ((EditText) screen.findViewById(R.id.et_smscode)).setText(code.substring(1));
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The progress dialog shown animates, though another was made since.
        ProgressDialog.createDialog(screen);
        ((EditText) screen.findViewById(R.id.et_smscode)).setText(code.equals("000000") ? "111111" : "000000");
        // The code set just above is six digits but cannot match: 111111 when the real code is
        // 000000, otherwise 000000.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_next).performClick();
        // Focus starts the dialog's animation, and the dialog found as newest must be the one
        // actually shown and running.
        ShadowDialog.getLatestDialog().onWindowFocusChanged(true);
        assertTrue(((AnimationDrawable) ShadowDialog.getLatestDialog().findViewById(R.id.imageview).getBackground()).isRunning());
        // A well-formed wrong code is rejected by the backend, so this toast is awaited.
        assertEquals("验证码不正确！", waitForToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aPasswordClearedAndSentAgainIsNotSavedWithTheVerifiedCode() {
        // An empty password, or one too short for the login screen.
        for (String changed : new String[] {"", "abc"}) {
            String number = newPhone();
            // The code goes out with a valid password; the password is then changed and send is
            // pressed again, which is refused.
            RegisterActivity screen = sendCode(number, "abc123");
            String code = loggedSmsCode(number);
            ((EditText) screen.findViewById(R.id.et_password)).setText(changed);
            screen.findViewById(R.id.btn_send_code).performClick();
            assertEquals("密码为6-16位字母或数字", waitForToast());
            ((EditText) screen.findViewById(R.id.et_smscode)).setText(code);
            ShadowToast.reset();
            // Next with the verified code must still refuse, since the password now on screen
            // fails the check.
            screen.findViewById(R.id.btn_next).performClick();
            assertEquals("帐号或密码为空", waitForToast());
            // In both rounds no HuahuaUser row 1 exists and nothing is started, so neither
            // password was saved.
            assertNull(HuahuaUser.findById(HuahuaUser.class, 1));
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void leftRegistrationScreensStopTheCountdownAndAreForgotten() throws Exception {
        // The controller is kept so the screen can be driven through pause, stop and destroy.
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        registers.add(register.get());
        ((EditText) register.get().findViewById(R.id.et_phone)).setText(phone);
        ((EditText) register.get().findViewById(R.id.et_password)).setText("abc123");
        // Two taps in a row must both send a code, counted below as two log lines for this number.
        register.get().findViewById(R.id.btn_send_code).performClick();
        register.get().findViewById(R.id.btn_send_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int sent = 0;
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    sent += item.msg.startsWith("SMS code for " + phone) ? 1 : 0;
                }
                return sent == 2;
            }
        });
        // The left button, then the lifecycle to destroy, leave the screen.
        register.get().findViewById(R.id.iv_left_button).performClick();
        register.pause().stop().destroy();
        step();
        Button send = (Button) register.get().findViewById(R.id.btn_send_code);
        String shown = send.getText().toString();
        // Waits over a second of real time; had the countdown kept running, the button text would
        // have changed.
        Thread.sleep(1200);
        step();
        assertEquals(shown, send.getText().toString());
        // A destroyed screen is removed from BaseActivity's list of activities.
        assertFalse(BaseActivity.mActivities.contains(register.get()));

        ActivityController<BaseDataActivity> data = Robolectric.buildActivity(BaseDataActivity.class).setup();
        // Back pressed on BaseDataActivity, followed by destroy, must likewise drop it from that
        // list.
        data.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        data.pause().stop().destroy();
        assertFalse(BaseActivity.mActivities.contains(data.get()));
    }

    @Test
    public void aRegistrationStartedOverWithAnotherNumberSignsUpThatNumber() throws Exception {
        // verifyNumber takes the first number through code checking; register then completes the
        // sign-up with a second number, password and nickname.
        verifyNumber(phone, "abc123");
        String second = newPhone();
        register(second, "xyz789", "小明");
        signOut();
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(second);
        ((EditText) login.findViewById(R.id.et_password)).setText("xyz789");
        login.findViewById(R.id.btn_next).performClick();
        // Logging in with the second number and xyz789 reaches main, so that number is the one
        // signed up.
        assertEquals(MainActivity.class.getName(), waitForStartedActivityName(login));
        assertEquals(second, LeanchatUser.getCurrentUser().getMobilePhoneNumber());
    }

    @Test
    public void baseDataPicksSexAndAgeAndChecksTheName() {
        localUser(null);
        BaseDataActivity screen = Robolectric.buildActivity(BaseDataActivity.class).setup().get();
        screen.findViewById(R.id.iv_sex_more).performClick();
        // Item 1 of the sex dialog is read back below as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        screen.findViewById(R.id.iv_age_more).performClick();
        // Item 15 of the age dialog is read back below as 25.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(15);
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_input_sex)).getText().toString());
        assertEquals("25", ((TextView) screen.findViewById(R.id.tv_input_age)).getText().toString());

        EditText name = (EditText) screen.findViewById(R.id.et_name);
        // Six characters, one over the five-character limit.
        name.setText("小花花花花花");
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("昵称不能超过5个字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Five characters with spaces around them pass and are saved trimmed.
        name.setText(" 小花花花花 ");
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(OccActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        HuahuaUser saved = HuahuaUser.findById(HuahuaUser.class, 1);
        assertEquals("小花花花花", saved.getNickName());
        assertEquals("女", saved.getSex());
        assertEquals(25, saved.getAge());
    }

    @Test
    public void occShowsTheRolesOfTheSexAndConfirmsTheSecondTap() {
        localUser("女");
        OccActivity screen = Robolectric.buildActivity(OccActivity.class).setup().get();
        // With sex 女, the two role cards read 公主 and 女王.
        assertEquals("公主", ((TextView) screen.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("女王", ((TextView) screen.findViewById(R.id.tv_name2)).getText().toString());

        // The first tap only selects the card; no dialog appears yet.
        screen.findViewById(R.id.rl_select_2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        step(); // ButterKnife takes the next tap only after the main looper ran
        screen.findViewById(R.id.rl_select_2).performClick();
        // The second tap on the same card asks for confirmation, and the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        step();
        assertEquals(RecordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The second card saves occ 1.
        assertEquals(1, HuahuaUser.findById(HuahuaUser.class, 1).getOcc());
    }

    @Test
    public void recordHoldsToRecordAndReleasesToTheNextStep() {
        localUser("男");
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // Opening the record screen moves the schedule to 3.
        assertEquals(3, HuahuaRegister.findById(HuahuaRegister.class, 1).getSchedule());
        // A long click starts recording, and 60 steps let it run before the hold ends.
        screen.findViewById(R.id.rl_record).performLongClick();
        for (int i = 0; i < 60; i++) {
            step();
        }
        // An ACTION_UP touch event, not a click, ends the hold.
        screen.findViewById(R.id.rl_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // Under Robolectric the recorder writes no sound: the file is the one the app makes for it.
        assertTrue(new File(AudioFileFunc.getAMRFilePath(phone)).isFile());
        // The saved voice time is in whole seconds and lies between 1 and 6, 6 being the cap
        // tested next.
        int seconds = Integer.parseInt(HuahuaUser.findById(HuahuaUser.class, 1).getVoiceTime());
        assertTrue(seconds >= 1 && seconds <= 6);
        assertEquals(RecordNextActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordHeldPastSixSecondsStopsThereAndTheRingStaysClear() throws Exception {
        localUser("男");
        RecordActivity screen = Robolectric.buildActivity(RecordActivity.class).setup().get();
        screen.findViewById(R.id.rl_record).performLongClick();
        // 400 steps outlast the cap: recording stops by itself at 6 and the next screen opens
        // without any ACTION_UP.
        for (int i = 0; i < 400; i++) {
            step();
        }
        assertEquals("6", HuahuaUser.findById(HuahuaUser.class, 1).getVoiceTime());
        assertEquals(RecordNextActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // sweepAngle is private; a value of 0 means the progress ring was cleared when recording
        // stopped.
        Field sweep = CirclePercentView.class.getDeclaredField("sweepAngle");
        sweep.setAccessible(true);
        assertEquals(0f, sweep.get(screen.findViewById(R.id.civ_parent)));
    }

    /** Where the device would have recorded, a few bytes stand for the voice. */
    private void recording() throws Exception {
        // Writes the AMR header bytes at the path AudioFileFunc gives for this phone, so
        // RecordNextActivity finds a recording there.
        FileOutputStream out = new FileOutputStream(AudioFileFunc.getAMRFilePath(phone));
        out.write("#!AMR\n".getBytes("US-ASCII"));
        out.close();
    }

    @Test
    public void recordNextPlaysBackThenSignsUpSavesTheProfileAndOpensMain() throws Exception {
        HuahuaUser local = localUser("女");
        local.setNickName("小花");
        local.setAge(25);
        local.setOcc(1);
        local.setVoiceTime("3");
        local.save();
        recording();
        final boolean[] played = {false};
        // The provider is asked when the player is given a data source, so the flag shows that
        // playback was set up; 3000 ms matches the voice time of 3.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played[0] = true;
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });

        final List<FileDescriptor> opened = new ArrayList<>();
        // Keeps each FileDescriptor the player is handed, in order, and names them fd1, fd2 and so
        // on.
        DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
            @Override
            public String toString(FileDescriptor fd, long offset) {
                opened.add(fd);
                return "fd" + opened.size();
            }
        });

        RecordNextActivity screen = Robolectric.buildActivity(RecordNextActivity.class).setup().get();
        assertEquals("3'", ((TextView) screen.findViewById(R.id.tv_voice_time)).getText().toString());
        screen.findViewById(R.id.btn_listen).performClick();
        assertTrue(played[0]);
        // An invalid descriptor means the screen closed the file after handing it to the player.
        assertFalse(opened.get(0).valid());
        // Finish signs up with the local profile, uploads the clip and opens main, with a progress
        // dialog meanwhile.
        screen.findViewById(R.id.btn_finish).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent main = waitForStartedActivity(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        AVObject row = userRowOfPhone(phone);
        assertEquals(row.getObjectId(), LeanchatUser.getCurrentUserId());
        assertEquals("小花", row.getString("nickName"));
        // Sex 女 is stored on the backend as "1".
        assertEquals("1", row.getString("sex"));
        assertEquals(25, row.getInt("age"));
        assertEquals(1, row.getInt("occ"));
        assertEquals("3", row.getString("voiceTime"));
        assertTrue(new File(row.getString("voiceUrl").substring("file://".length())).isFile());
        assertEquals(row.getObjectId(), ChatManager.getInstance().getImClient().getClientId());

        // Opening MainActivity from the returned Intent marks the registration finished with
        // status 1.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals(1, HuahuaRegister.findById(HuahuaRegister.class, 1).getStatus());
    }

    @Test
    public void recordNextWithoutRecordingOrWithATakenNumberSaysSoAndCanRecordAgain() throws Exception {
        localUser("男");
        RecordNextActivity screen = Robolectric.buildActivity(RecordNextActivity.class).setup().get();
        // With no recording file, listen says so and plays nothing.
        screen.findViewById(R.id.btn_listen).performClick();
        assertEquals("没有找到录音，请重新录制", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_again).performClick();
        // Record again closes this screen.
        assertTrue(screen.isFinishing());

        // The number is signed up by someone else first, so finishing fails with the
        // upload-failure toast and nothing starts.
        signUpWithNumber(phone, "other1");
        signOut();
        recording();
        screen = Robolectric.buildActivity(RecordNextActivity.class).setup().get();
        ShadowToast.reset();
        screen.findViewById(R.id.btn_finish).performClick();
        assertEquals("录音上传失败", waitForToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void recordNextFromMyInfoReplacesTheVoiceOfTheSignedInUser() throws Exception {
        signUpWithNumber(phone, "abc123");
        HuahuaUser local = localUser("男");
        local.setVoiceTime("5");
        local.save();
        recording();

        // param1 set to "can" opens the screen from My info, where finish replaces the signed-in
        // user's voice instead of signing up.
        Intent intent = new Intent().putExtra("param1", "can");
        RecordNextActivity screen = Robolectric.buildActivity(RecordNextActivity.class, intent).setup().get();
        ShadowToast.reset();
        screen.findViewById(R.id.btn_finish).performClick();
        assertEquals("录音上传成功", waitForToast());
        assertTrue(screen.isFinishing());
        AVObject row = userRowOfPhone(phone);
        assertEquals("5", row.getString("voiceTime"));
        assertTrue(row.getString("voiceUrl").startsWith("file://"));
    }
}
