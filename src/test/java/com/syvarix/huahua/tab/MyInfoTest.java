/*
 * Tests the My info tab of MainActivity: the profile fields, voice playback, opening the recorder,
 * avatar upload through Dialog_PhoneActivity, and the outfit strip's preview, save and purchase
 * rules. openMyInfo signs up a user from fixed field pairs plus any extra ones, opens the tab, and
 * waits until the name and all seven strip items have loaded. It stores main and info, which
 * strip, price, tap and shownOutfit all read. tap idles the main looper after each click, so
 * posted work and dialogs are in place before assertions. A sign-out runs after every test.
 */
package com.syvarix.huahua.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.syvarix.huahua.R;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.ui.RechargeAcitvity;
import com.syvarix.huahua.ui.RecordActivity;
import com.syvarix.huahua.ui.submitimage.Dialog_PhoneActivity;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.media.MediaManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.clearStatics;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUp;
import static com.syvarix.huahua.TestRig.text;
import static com.syvarix.huahua.TestRig.toasted;
import static com.syvarix.huahua.TestRig.today;
import static com.syvarix.huahua.TestRig.userRow;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My info (profile, voice, re-record), avatar upload, the outfit strip. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /**
     * Set by openMyInfo; the helpers below need it set first.
     */
    private MainActivity main;
    private View info;

    /** Signs up a prince who owns outfits 1 (worn) and 3 and checked in today, then opens My info. */
    private void openMyInfo(int coins, Object... more) throws Exception {
        // Alternating field name and value pairs passed to signUp; the extra pairs in more are
        // appended after these defaults.
        List<Object> fields = new ArrayList<>(Arrays.asList("nickName", "小七", "occ", 2, "money1", coins, "dresses",
                Arrays.asList("1", "3"), "lastSignDate", today()));
        fields.addAll(Arrays.asList(more));
        signUp(fields.toArray());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_myinfo).performClick();
        info = main.findViewById(R.id.ll_myinfo);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the name and the seven strip children load asynchronously, so the test
                // waits for both.
                return "小七".equals(text(info, R.id.tv_name)) && strip().getChildCount() == 7;
            }
        });
    }

    private LinearLayout strip() {
        return (LinearLayout) info.findViewById(R.id.id_gallery);
    }

    private String price(int position) {
        return text(strip().getChildAt(position), R.id.tv_dress_price);
    }

    private void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The resource id that the shown outfit drawable was created from, read through Robolectric's
     * drawable shadow.
     */
    private int shownOutfit() {
        return shadowOf(((ImageView) info.findViewById(R.id.iv_content)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void signOutAfter() throws Exception {
        signOut();
    }

    @Test
    public void myInfoShowsTheUserPlaysTheVoiceAndOpensRecording() throws Exception {
        // An empty file in the app's files directory gives the profile a local voiceUrl to play.
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.amr");
        new FileOutputStream(voice).close();
        // Clears MediaManager's static manager and player fields, so this test starts without a
        // player left from earlier.
        clearStatics(MediaManager.class, "manager", "player");
        final List<DataSource> played = new ArrayList<>();
        // ShadowMediaPlayer needs media info for each data source; this provider records every
        // source it is asked about and reports 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // The four follower counts are given distinct values, so the assertion below catches any
        // swap between the four labels.
        openMyInfo(88, "voiceUrl", "file://" + voice.getAbsolutePath(), "voiceTime", "5", "princessFollowerCount", 3,
                "princeFollowerCount", 1, "queueFollowerCount", 2, "knightFollowerCount", 4);

        assertEquals("王子", text(info, R.id.tv_cue));
        assertEquals("5'", text(info, R.id.tv_voice_time));
        assertEquals("88", text(info, R.id.tv_xing_guang));
        // The labels are read in order princess, prince, queue, knight, matching the 3, 1, 2, 4
        // given above.
        assertEquals("3 1 2 4", text(info, R.id.tv_gongzhu) + " " + text(info, R.id.tv_wangzi) + " "
                + text(info, R.id.tv_nvwang) + " " + text(info, R.id.tv_qishi));
        // Outfit 1 is the worn one, so its picture is shown.
        assertEquals(R.mipmap.img_wangzi_1, shownOutfit());

        tap(info.findViewById(R.id.rl_dialog));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one data source was requested, so the voice played once.
                return played.size() == 1;
            }
        });

        tap(info.findViewById(R.id.iv_notify));
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // The recorder is opened with Constants.CAN under Constants.param1.
        assertEquals(Constants.CAN, record.getStringExtra(Constants.param1));
    }

    @Test
    public void avatarFromGalleryIsUploadedCameraPhotoIsSavedCancelReturnsNothing() throws Exception {
        openMyInfo(0);
        tap(info.findViewById(R.id.btn_upload_pic));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The picker is built from the intent the tab started, as the system would do.
        Dialog_PhoneActivity picker = Robolectric.buildActivity(Dialog_PhoneActivity.class, open).setup().get();
        tap(picker.findViewById(R.id.btn_pick_photo));
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Three bytes registered for the picked URI, so the copied file must be 3 bytes long.
        shadowOf(picker.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker finishes with the copied file's name under IMAGENAME.
        assertEquals(3, new File(Constants.getHuahuaFile(result.getStringExtra(Constants.IMAGENAME))).length());

        // Hands the picker's result back to the tab, completing the round trip that triggers the
        // upload.
        shadowOf(main).receiveResult(open, shadowOf(picker).getResultCode(), result);
        waitFor(toasted(main.getString(R.string.upload_success)));
        assertTrue(LeanchatUser.getHuahuaUser().getAvatar().startsWith("file://"));

        // A fresh picker for the camera path; the 4×4 bitmap returned as "data" must be written to
        // a file named in the result.
        Dialog_PhoneActivity camera = Robolectric.buildActivity(Dialog_PhoneActivity.class, open).setup().get();
        tap(camera.findViewById(R.id.btn_take_photo));
        Intent shot = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        String taken = shadowOf(camera).getResultIntent().getStringExtra(Constants.IMAGENAME);
        assertTrue(new File(Constants.getHuahuaFile(taken)).isFile());

        Dialog_PhoneActivity cancelled = Robolectric.buildActivity(Dialog_PhoneActivity.class, open).setup().get();
        tap(cancelled.findViewById(R.id.btn_cancel));
        assertTrue(cancelled.isFinishing());
        // Cancel finishes the picker with RESULT_CANCELED and no image name.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    /** A picture that is gone, or a copy the storage refuses, ends in the upload failure; so does saveAvatar's. */
    @Test
    public void failedAvatarUploadsAreReported() throws Exception {
        openMyInfo(0);
        tap(info.findViewById(R.id.btn_upload_pic));
        Intent open = shadowOf(main).getNextStartedActivity();
        // No file named gone.jpg exists, so the upload fails.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra(Constants.IMAGENAME, "gone.jpg"));
        waitFor(toasted(main.getString(R.string.upload_filed)));

        // An existing, empty kept.jpg, so the second failure comes from storage rather than a
        // missing file.
        File photo = new File(Constants.getHuahuaFile("kept.jpg"));
        photo.getParentFile().mkdirs();
        new FileOutputStream(photo).close();
        File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avoscloud");
        // A plain file named avoscloud occupies that path, so the storage refuses the copy.
        assertTrue(storage.createNewFile());
        // Clears earlier toasts, so the wait cannot be met by the first failure's toast.
        ShadowToast.reset();
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra(Constants.IMAGENAME, "kept.jpg"));
        waitFor(toasted(main.getString(R.string.upload_filed)));
        // Removed so later steps and tests get working storage back.
        storage.delete();

        final List<AVException> failed = new ArrayList<>();
        LeanchatUser.getCurrentUser().saveAvatar(Constants.getHuahuaFile("gone.jpg"), new SaveCallback() {
            @Override
            public void done(AVException e) {
                failed.add(e);
            }
        });
        // Checked without waiting, so saveAvatar must report a missing file to its callback before
        // it returns.
        assertTrue(failed.size() == 1 && failed.get(0) != null);
    }

    @Test
    public void ownedOutfitIsPreviewedAndSavedAndAnotherIsBought() throws Exception {
        openMyInfo(100);
        // Outfit 3 is owned, so it shows the owned label instead of a price.
        assertEquals(main.getString(R.string.dress_owned), price(1));
        assertEquals("60星光币", price(2));

        tap(strip().getChildAt(1));
        assertEquals(R.mipmap.img_wangzi_3, shownOutfit());
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_save).getVisibility());
        tap(info.findViewById(R.id.ib_save));
        // Saving the previewed outfit makes it the worn one, so the save bar hides and the user's
        // dress becomes "3".
        waitFor(toasted("保存成功"));
        assertEquals(View.GONE, info.findViewById(R.id.rl_save).getVisibility());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(LeanchatUser.getHuahuaUser().getDress());
            }
        });

        tap(strip().getChildAt(2));
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定购买王子清风装吗，这将花费您60星光币", shadowOf(buy).getMessage().toString());
        // Confirms buying the 60-coin outfit: 100 − 60 leaves 40, the strip still has seven items,
        // and position 2 becomes owned.
        tap(buy.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "40".equals(text(info, R.id.tv_xing_guang)) && strip().getChildCount() == 7
                        && main.getString(R.string.dress_owned).equals(price(2));
            }
        });
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    /** Rules: the worn outfit hides the save bar, another owned one shows it; short of coins asks to recharge. */
    @Test
    public void previewRulesAndShortOfCoinsLeadToRecharge() throws Exception {
        // 50 coins, less than the 60 the position-2 outfit costs.
        openMyInfo(50);
        tap(strip().getChildAt(1));
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_save).getVisibility());
        // Position 0 is the worn outfit 1, so previewing it hides the save bar again.
        tap(strip().getChildAt(0));
        assertEquals(R.mipmap.img_wangzi_1, shownOutfit());
        assertEquals(View.GONE, info.findViewById(R.id.rl_save).getVisibility());

        // The outfit at position 6 is confirmed, and the balance of 50 leads to the recharge
        // prompt instead of a purchase.
        tap(strip().getChildAt(6));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.get_recharge), shadowOf(recharge).getMessage().toString());
        tap(recharge.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RechargeAcitvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Turning to recharge spends nothing; the balance stays at 50.
        assertEquals(50, LeanchatUser.getHuahuaUser().getMoney1());
    }

    /** A user wearing no outfit: the profile shows, and an owned outfit is previewed with the save bar. */
    @Test
    public void withNoOutfitWornAnOwnedOneIsPreviewedToSave() throws Exception {
        // Overrides dress with null, so no outfit is worn.
        openMyInfo(0, "dress", null);
        tap(strip().getChildAt(1));
        assertEquals(R.mipmap.img_wangzi_3, shownOutfit());
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_save).getVisibility());
    }

    /** An owned outfit this app has no picture for is left out of the strip, with its label. */
    @Test
    public void anOutfitWithoutAPictureIsLeftOutOfTheStrip() throws Exception {
        // Adds an outfit product with id 8 for occ 2; the user owns it, but the app has no picture
        // for it.
        AVObject dress = AVObject.createWithoutData("DressProduct", null);
        for (Object[] field : new Object[][]{{"occ", 2}, {"dressId", "8"}, {"money", 90}, {"dressDescription", "王子新装"},
                {"moneyType", 1}, {"discount", 100}, {"disable", 0}}) {
            dress.put((String) field[0], field[1]);
        }
        dress.save();
        openMyInfo(100, "dresses", Arrays.asList("1", "3", "8"));
        // The strip still holds seven items with the 60-coin outfit at position 2, so outfit 8
        // added nothing.
        assertEquals("60星光币", price(2));
        tap(strip().getChildAt(2));
        assertEquals("确定购买王子清风装吗，这将花费您60星光币", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The server refuses a purchase the shown balance allowed (coins spent elsewhere): its reason shows. */
    @Test
    public void aPurchaseTheServerRefusesShowsItsReason() throws Exception {
        openMyInfo(100);
        AVUser row = userRow(LeanchatUser.getCurrentUserId());
        // Lowers the backend balance to 10 while the tab still shows 100; the purchase passes the
        // local check but the server refuses it, and its message is toasted.
        row.put("money1", 10);
        row.save();
        tap(strip().getChildAt(2));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(toasted("星光币不足，请先充值"));
    }
}
