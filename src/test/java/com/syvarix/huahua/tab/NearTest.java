/*
 * Robolectric tests of the Nearby tab in MainActivity, run against the backend that TestRig seeds.
 * Each test signs up users at a fresh latitude, opens the tab, and uses waitFor to poll for
 * asynchronous results (grid cells, toasts, server rows) before asserting. The tests cover how a
 * location fix reaches the map, the stored preference and the server; the grid of people with its
 * like, greet, voice and paging actions; bullet messages (danmaku) being fetched, hidden, shown
 * and sent; and the loudspeaker pack dialog. Private helpers fake a GPS fix, read the texts of
 * shown danmaku and record background crashes through the JVM-wide default uncaught exception
 * handler.
 */
package com.syvarix.huahua.tab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.syvarix.huahua.LoudSpeaker.LoudSpeakerPool;
import com.syvarix.huahua.R;
import com.syvarix.huahua.listener.HitLikeListener;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.ui.RechargeAcitvity;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.SharedPreferencesUtils;
import com.syvarix.huahua.utils.media.FileUtils;
import com.syvarix.huahua.utils.media.MediaManager;
import com.syvarix.huahua.widget.LabaDialog;
import com.syvarix.huahua.widget.ProgressQianDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

import static com.syvarix.huahua.TestRig.clearStatics;
import static com.syvarix.huahua.TestRig.newLatitude;
import static com.syvarix.huahua.TestRig.openMainWithNearby;
import static com.syvarix.huahua.TestRig.signUpAt;
import static com.syvarix.huahua.TestRig.toasted;
import static com.syvarix.huahua.TestRig.userRow;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Nearby tab's map, people, likes, greetings, voices and bullet messages, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class NearTest {

    /** Earlier tests' screens stay open: each test's Nearby tab gets a loudspeaker pool of its own. */
    @Before
    public void newLoudspeakerPool() throws Exception {
        // clearStatics resets the static singleton field, so the next LoudSpeakerPool.getInstance
        // call builds a new pool for this test's fragment instead of returning the one made for a
        // previous test's tab.
        clearStatics(LoudSpeakerPool.class, "mLoudSpeakerPool");
    }

    @Test
    public void aNewFixIsShownOnTheMapStoredAndUploaded() throws Exception {
        double lat = newLatitude();
        final String me = signUpAt("me", lat, 120).getObjectId();
        final double moved = lat + 0.25;
        // The fix is a quarter degree north and half a degree east of the sign-up point, so the
        // map, the preference and the server row can each be checked for the moved value rather
        // than the sign-up one.
        setLastKnownGpsLocation(moved, 120.5);
        MainActivity main = openMainWithNearby().get();

        BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
        assertEquals(moved, map.getLocationData().latitude, 0);
        assertEquals(120.5, map.getMapStatus().target.longitude, 0);
        // Centring on the fix sets the map zoom to level 17.
        assertEquals(17, map.getMapStatus().zoom, 0);
        assertEquals(moved, SharedPreferencesUtils.getLocation(main).getLatitude(), 0);
        // The upload is asynchronous, so the server row is polled until its geo point holds the
        // moved latitude; exact equality holds because the same double value is written.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return userRow(me).getAVGeoPoint("location").getLatitude() == moved;
            }
        });
    }

    @Test
    public void aFixEqualToTheStoredOneIsNotUploaded() throws Exception {
        double lat = newLatitude();
        String me = signUpAt("me", lat, 120).getObjectId();
        // Storing the fix's own coordinates beforehand makes the reported fix equal to the stored
        // one.
        SharedPreferencesUtils.setLocation(RuntimeEnvironment.getApplication(), new AVGeoPoint(lat + 1, 121));
        setLastKnownGpsLocation(lat + 1, 121);
        MainActivity main = openMainWithNearby().get();

        assertEquals(lat + 1, ((MapView) main.findViewById(R.id.bmapView)).getMap().getLocationData().latitude, 0);
        // The map still shows the new fix, but the server row keeps the sign-up latitude. This is
        // checked once, right away, with no waiting.
        assertEquals(lat, userRow(me).getAVGeoPoint("location").getLatitude(), 0);
    }

    @Test
    public void nearbyGridShowsFourPeopleToGreetLikeAndHear() throws Exception {
        double lat = newLatitude();
        File clip = File.createTempFile("voice", ".amr");
        FileOutputStream out = new FileOutputStream(clip);
        // The file begins with the AMR header line, so it looks like an AMR recording; its
        // contents only matter for the length check at the end.
        out.write("#!AMR\nclip".getBytes("UTF-8"));
        out.close();
        // Amy signs up at the same point as the user, so she is nearest and takes the first cell,
        // with 4 likes, dress "3" and a voice URL pointing at the local temp file.
        String amy = signUpAt("Amy 0", lat, 120, "likeCount", 4, "dress", "3", "voiceUrl", clip.toURI().toString()).getObjectId();
        // Three more users are placed 0.001, 0.002 and 0.003 degrees north, which gives the four
        // people the grid waits for.
        for (int i = 1; i < 4; i++) {
            signUpAt("Bob" + i, lat + i * 0.001, 120);
        }
        signUpAt("me", lat, 120);
        // Releasing the shared MediaManager lets the voice tap below start with a fresh player.
        MediaManager.getInstance().release();
        // kept is the path that FileUtils(1) gives for the clip URI with ".amr" appended.
        // ShadowMediaPlayer gets media info for that path (6000 ms long, no preparation delay), so
        // the shadow player can prepare and play the downloaded copy.
        final String kept = new FileUtils(1).getFilePath(clip.toURI() + ".amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept), new ShadowMediaPlayer.MediaInfo(6000, 0));
        final MainActivity main = openMainWithNearby().get();
        final GridView grid = (GridView) main.findViewById(R.id.gridview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 4;
            }
        });
        // Cells take corner backgrounds in grid order: top-left, top-right, bottom-left,
        // bottom-right.
        int[] corners = {R.drawable.near_top_left_bg, R.drawable.near_top_right_bg, R.drawable.near_bottom_left_bg, R.drawable.near_bottom_right_bg};
        for (int i = 0; i < 4; i++) {
            assertEquals(corners[i], shadowOf(grid.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        final View cell = grid.getChildAt(0);
        // The nickname is shown in full-width form: "Amy 0" becomes full-width letters and digit,
        // with an ideographic space.
        assertEquals("Ａｍｙ　０", ((TextView) cell.findViewById(R.id.tv_near_item_nickname)).getText().toString());
        assertEquals("4", ((TextView) cell.findViewById(R.id.ib_zan)).getText().toString());
        // Dress "3" gives the cell a bitmap background.
        assertTrue(cell.findViewById(R.id.iv_near_item_bg).getBackground() instanceof BitmapDrawable);

        // Tapping a cell reveals its greet button, which starts hidden.
        grid.performItemClick(cell, 0, 0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ll_hey).getVisibility());
        cell.findViewById(R.id.ll_hey).performClick();
        waitFor(toasted(main.getString(R.string.near_say)));
        // hasHey reports that the greeting to Amy has been recorded.
        assertTrue(LeanchatUser.hasHey(amy));

        // A like raises the shown count from 4 to 5 and also raises likeCount in Amy's server row.
        cell.findViewById(R.id.ib_zan).performClick();
        waitFor(toasted("点赞成功"));
        assertEquals("5", ((TextView) cell.findViewById(R.id.ib_zan)).getText().toString());
        assertEquals(5, userRow(amy).getInt("likeCount"));
        TextView count = (TextView) cell.findViewById(R.id.ib_zan);
        ((NearFragment) main.getSupportFragmentManager().getFragments().get(0)).likeCountAnimation(count);
        assertEquals(View.VISIBLE, count.getVisibility());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, count.getVisibility());

        // Tapping the record button downloads Amy's voice to the kept path and plays it. player is
        // read with get(null), so it is a static field of MediaManager.
        cell.findViewById(R.id.ib_record).performClick();
        final Field player = MediaManager.class.getDeclaredField("player");
        player.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ((MediaPlayer) player.get(null)).isPlaying();
            }
        });
        // The downloaded copy matches the source clip in length.
        assertEquals(clip.length(), new File(kept).length());
    }

    /** A like for a user without an id is refused once, and no call follows. */
    @Test
    public void aLikeWithoutAUserIdIsRefusedOnce() throws Exception {
        // The list is synchronized because the listener may be called from a background thread.
        final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
        LeanchatUser.hitLike("", new HitLikeListener() {
            public void onHitLikeSuccess(String msg) {
                answers.add(msg);
            }

            public void onHitLikeFailed(String msg) {
                answers.add(msg);
            }

            public void onHitLikeFailedByEx(AVException e) {
                answers.add(e.getMessage());
            }
        });
        // The sleep lets any late callback arrive, so the assertion shows exactly one failure
        // message and no other callback.
        Thread.sleep(300);
        assertEquals(Arrays.asList("用户信息错误！"), answers);
    }

    @Test
    public void nextBatchPagesOnWhileASecondLikeOrGreetIsRefused() throws Exception {
        double lat = newLatitude();
        String amy = signUpAt("Amy", lat, 120).getObjectId();
        // Bob1 to Bob4 sit at steps of 0.001 degrees, so five people are nearby and the first page
        // of four leaves out Bob4, the farthest.
        for (int i = 1; i < 5; i++) {
            signUpAt("Bob" + i, lat + i * 0.001, 120);
        }
        signUpAt("me", lat, 120);
        MainActivity main = openMainWithNearby().get();
        final GridView grid = (GridView) main.findViewById(R.id.gridview);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 4;
            }
        });
        View cell = grid.getChildAt(0);
        cell.findViewById(R.id.ib_zan).performClick();
        waitFor(toasted("点赞成功"));
        cell.findViewById(R.id.ll_hey).performClick();
        waitFor(toasted(main.getString(R.string.near_say)));
        // The toast count is taken after the first like and greeting so that the repeated like can
        // be shown to add no toast.
        int toasts = ShadowToast.shownToastCount();
        cell.findViewById(R.id.ib_zan).performClick();
        // Sleeping and then idling the main looper gives any late callback from the second like
        // time to post its toast or change the count.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The second like changed nothing: Amy's count stays 1 both on screen and in her server
        // row.
        assertEquals("1", ((TextView) cell.findViewById(R.id.ib_zan)).getText().toString());
        assertEquals(1, userRow(amy).getInt("likeCount"));
        cell.findViewById(R.id.ll_hey).performClick();
        // A repeated greeting is refused at once with the near_sayed toast, so no waiting is
        // needed.
        assertEquals(main.getString(R.string.near_sayed), ShadowToast.getTextOfLatestToast());

        // page 0 came first; the button asks for page 1: the fifth nearest comes first
        main.findViewById(R.id.btn_notify).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Bob4, 0.004 degrees away, is the fifth nearest, and his full-width nickname
                // marks the second page.
                View first = grid.getChildAt(0);
                return first != null && "Ｂｏｂ４".equals(((TextView) first.findViewById(R.id.tv_near_item_nickname)).getText().toString());
            }
        });
    }

    @Test
    public void bulletMessagesAreFetchedHiddenShownAndSent() throws Exception {
        // The nanoTime suffixes make the texts unique, so messages left by earlier runs cannot
        // satisfy the waits.
        final String first = "first " + System.nanoTime();
        final String second = "second " + System.nanoTime();
        // The sender gets two loudspeakers (money2) and then sends two messages through the cloud
        // function.
        signUpAt("sender", newLatitude(), 120, "money2", 2);
        AVCloud.callFunction("sendDanmuMessage", Collections.singletonMap("content", first));
        AVCloud.callFunction("sendDanmuMessage", Collections.singletonMap("content", second));
        // The viewing user also gets two loudspeakers, so one send later leaves a count of 1.
        signUpAt("me", newLatitude(), 120, "money2", 2);
        final MainActivity main = openMainWithNearby().get();
        final DanmakuView danmaku = (DanmakuView) main.findViewById(R.id.sv_danmaku);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(danmaku).containsAll(Arrays.asList(first, second));
            }
        });

        TextView label = (TextView) main.findViewById(R.id.tv_danmu_desc);
        ImageView close = (ImageView) main.findViewById(R.id.iv_close);
        // The close icon toggles. The first tap hides the view, labels the control open_laba and
        // swaps the icon; the second tap restores all three.
        close.performClick();
        assertEquals(View.INVISIBLE, danmaku.getVisibility());
        assertEquals(main.getString(R.string.open_laba), label.getText().toString());
        assertEquals(R.mipmap.img_danmu_open, shadowOf(close.getDrawable()).getCreatedFromResId());
        close.performClick();
        assertEquals(View.VISIBLE, danmaku.getVisibility());
        assertEquals(main.getString(R.string.close_laba), label.getText().toString());
        assertEquals(R.mipmap.img_menu_close, shadowOf(close.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.btn_send_msg).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Publishing with an empty box only gives the enter-text toast.
        input.findViewById(R.id.btn_publish_comment).performClick();
        assertEquals("输入文字哦～", ShadowToast.getTextOfLatestToast());
        // After 300 ms of main-looper time, a DEL key press on the dialog leaves it open.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(input.isShowing());
        final String mine = "mine " + System.nanoTime();
        ((EditText) input.findViewById(R.id.input_comment)).setText(mine);
        input.findViewById(R.id.btn_publish_comment).performClick();
        final TextView count = (TextView) main.findViewById(R.id.tv_laba_num);
        // A successful send drops the loudspeaker count from 2 to 1 and adds the user's own
        // message framed in green.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(count.getText().toString()) && texts(danmaku, Color.GREEN).contains(mine);
            }
        });
        assertFalse(input.isShowing());

        // A send the server refuses (its count ran out meanwhile) keeps the input, without a crash.
        List<Throwable> crashes = crashesThrough("onSendSuccessed");
        // money2 is zeroed straight on the server while the screen still shows one loudspeaker, so
        // the app sends and the server refuses.
        AVUser row = userRow(LeanchatUser.getCurrentUserId());
        row.put("money2", 0);
        row.save();
        main.findViewById(R.id.btn_send_msg).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.input_comment)).setText("refused");
        again.findViewById(R.id.btn_publish_comment).performClick();
        // The sleep and the looper idle let the refusal arrive. The input dialog then stays open
        // and no crash is recorded.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("[]", crashes.toString());
        assertTrue(again.isShowing());
    }

    /** One pool (and loop) for the tab; once the screen is closed the loop leaves it alone (no crash). */
    @Test
    public void theBulletLoopIsOneAndEndsWithTheScreen() throws Exception {
        signUpAt("me", newLatitude(), 120, "money2", 1);
        // The one loudspeaker is spent on a message, so the bullet loop has something to add.
        AVCloud.callFunction("sendDanmuMessage", Collections.singletonMap("content", "loop " + System.nanoTime()));
        List<Throwable> crashes = crashesThrough("addDanmaku");
        ActivityController<MainActivity> controller = openMainWithNearby();
        NearFragment near = (NearFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Two getInstance calls with the same fragment return one pool.
        assertSame(LoudSpeakerPool.getInstance(near), LoudSpeakerPool.getInstance(near));
        // After the activity is destroyed, 2500 ms pass while the loop could still try to add
        // danmaku; no crash through addDanmaku may follow.
        controller.pause().stop().destroy();
        Thread.sleep(2500);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void withoutLoudspeakersTheSendButtonSellsAPackForCoins() throws Exception {
        String me = signUpAt("me", newLatitude(), 120, "money1", 100).getObjectId();
        MainActivity main = openMainWithNearby().get();
        LabaDialog dialog = openLabaDialog(main);
        // Coins are read only after the dialog opens, because the check-in may already have added
        // some to the initial 100.
        int coins = LeanchatUser.getHuahuaUser().getMoney1();
        assertEquals("我的星光币:" + coins, ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        ListView packs = (ListView) dialog.findViewById(R.id.listview);
        assertEquals(4, packs.getAdapter().getCount());

        // getView builds the first pack's row, and tapping its buy button costs 10 coins and gives
        // one loudspeaker both on screen and in money2.
        packs.getAdapter().getView(0, null, packs).findViewById(R.id.ib_xgb).performClick();
        waitFor(toasted("购买成功"));
        // After a purchase tv_num shows the bare number, not the prefixed label it had before.
        assertEquals(String.valueOf(coins - 10), ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_laba_num)).getText().toString());
        assertEquals(1, userRow(me).getInt("money2"));
    }

    @Test
    public void aPackDearerThanTheCoinsOffersRecharge() throws Exception {
        // No money1 is given, so the fourth pack costs more than the user holds.
        signUpAt("me", newLatitude(), 120);
        MainActivity main = openMainWithNearby().get();
        ListView packs = (ListView) openLabaDialog(main).findViewById(R.id.listview);
        packs.getAdapter().getView(3, null, packs).findViewById(R.id.ib_xgb).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.get_xgb), shadowOf(offer).getMessage().toString());
        // Accepting the get_xgb offer starts RechargeAcitvity.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RechargeAcitvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits for the packs and the day's check-in (a new user's first one adds coins), then taps
     * send with no loudspeakers; the window focus that wires the dialog's views is given by hand.
     */
    private static LabaDialog openLabaDialog(MainActivity main) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the four loudspeaker packs and the check-in dialog (ProgressQianDao as the
                // latest dialog) must be there first, so that the send tap opens LabaDialog and
                // the coin reading includes the check-in.
                return DressUtils.getLoudSpeak.size() == 4 && ShadowDialog.getLatestDialog() instanceof ProgressQianDao;
            }
        });
        main.findViewById(R.id.btn_send_msg).performClick();
        LabaDialog dialog = (LabaDialog) ShadowDialog.getLatestDialog();
        dialog.onWindowFocusChanged(true);
        return dialog;
    }

    /** The texts shown, or only those framed in the given colour. */
    private static List<String> texts(DanmakuView view, int... border) {
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku danmaku : view.getDanmakus()) {
            // With no colour given every text counts; otherwise only the first vararg is compared
            // against borderColor, and any further ones are ignored.
            if (border.length == 0 || danmaku.borderColor == border[0]) {
                texts.add(String.valueOf(danmaku.text));
            }
        }
        return texts;
    }

    /** Gives the device a last known GPS fix. */
    private static void setLastKnownGpsLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The current time makes the fix look recent.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** From here on, the background crashes whose stack passes through the given method. */
    private static List<Throwable> crashesThrough(final String method) {
        final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
        // This replaces the default handler for every thread in the JVM, and it stays installed
        // after the test ends. Crashes from other methods are dropped.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // Matching uses the method name as a substring of the printed stack, so a method
                // of the same name in any class counts.
                if (Arrays.toString(e.getStackTrace()).contains(method)) {
                    crashes.add(e);
                }
            }
        });
        return crashes;
    }
}
