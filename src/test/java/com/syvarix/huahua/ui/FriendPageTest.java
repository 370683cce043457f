/*
 * Checks a friend's profile screen and the chat reached from it. friendPage creates a friend with
 * a role, a coin count, an outfit and a voice clip held in a local temp file, signs in a second
 * user who has that friend, and opens FriendsActivity for the friend's objectId. The friend stays
 * in a field for the greet and chat checks that follow. One test reads the shown profile, plays
 * the voice through MediaManager's shared player and checks the Intent that opens chat. The other
 * greets through LeanchatUser.seyHey first, then reads and sends messages in AVChatActivity.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.utils.Constants;
import com.syvarix.huahua.R;
import com.syvarix.huahua.TestRig;
import com.syvarix.huahua.listener.SayHeyListener;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.media.MediaManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.signInWithFriends;
import static com.syvarix.huahua.TestRig.signUpWithProfile;
import static com.syvarix.huahua.TestRig.step;
import static com.syvarix.huahua.TestRig.text;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A friend's page (voice, greet) and the chat it opens. */
@RunWith(RobolectricTestRunner.class)
public class FriendPageTest {
    /**
     * Set by friendPage, so it is valid only after that helper has run in the same test.
     */
    private AVUser friend;

    @After
    public void signOut() throws Exception {
        TestRig.signOut();
    }

    /** A princess friend with coins, an outfit and a voice clip, fetched the way a login does. */
    private FriendsActivity friendPage() throws Exception {
        // The clip is a temporary file holding only the AMR header bytes; its file: URI becomes
        // the friend's voiceUrl.
        File clip = File.createTempFile("voice", ".amr");
        Files.write(clip.toPath(), "#!AMR\n".getBytes());
        // The second argument, 3, is what the page shows as 公主 in tv_cue, and with dress "2" it
        // keys the outfit drawable as "3_2".
        friend = signUpWithProfile("花花", 3);
        friend.put("money1", 88);
        friend.put("dress", "2");
        friend.put("voiceUrl", clip.toURI().toString());
        friend.save();
        signInWithFriends(signUpWithProfile("Me", 1), friend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)
                .putExtra("objectId", friend.getObjectId()).putExtra("border", 2);
        return Robolectric.buildActivity(FriendsActivity.class, intent).setup().get();
    }

    @Test
    public void friendPageShowsTheFriendPlaysTheVoiceAndOpensChat() throws Exception {
        // Releases whatever MediaManager still holds from earlier tests before this test plays
        // anything.
        MediaManager.getInstance().release();
        // Every data source reports a duration of 4000 ms, which matches the 4' the page must show
        // in tv_voice_time.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(4000, 0);
            }
        });
        FriendsActivity page = friendPage();
        assertEquals("花花", text(page, R.id.tv_name));
        assertEquals("公主", text(page, R.id.tv_cue));
        assertEquals("4'", text(page, R.id.tv_voice_time));
        assertEquals("88", text(page, R.id.tv_xing_guang));
        assertEquals("1", text(page, R.id.tv_nvwang));
        assertEquals("0", text(page, R.id.tv_qishi));
        // The outfit image is looked up by role and dress, "3_2", and the ImageView's drawable
        // must be created from that resource id.
        assertEquals((int) DressUtils.getDressMap.get("3_2"),
                shadowOf(((ImageView) page.findViewById(R.id.iv_content)).getDrawable()).getCreatedFromResId());

        MediaManager.getInstance();
        // MediaManager keeps its MediaPlayer in a private static field; field.get(null) reads it
        // so the test can reach its shadow.
        Field field = MediaManager.class.getDeclaredField("player");
        field.setAccessible(true);
        final MediaPlayer player = (MediaPlayer) field.get(null);
        // EMULATE makes calls made in a wrong player state act as the framework would on a device,
        // rather than being ignored.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A second request before the clip has come down plays it once, without a crash.
        page.findViewById(R.id.rl_dialog).performClick();
        // This second request comes straight after the tap, before the first has finished
        // preparing the clip, which is the overlapping case under test.
        MediaManager.getInstance().player(friend.getString("voiceUrl"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.isPlaying();
            }
        });
        // Ten more steps let both requests run to completion; the test fails if either throws
        // meanwhile.
        for (int i = 0; i < 10; i++) {
            step();
        }

        page.findViewById(R.id.ll_hey).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent names the friend by objectId under MEMBER_ID.
        assertEquals(friend.getObjectId(), chat.getStringExtra(Constants.MEMBER_ID));
    }

    @Test
    public void chatShowsTheGreetingAndSendsTypedText() throws Exception {
        FriendsActivity page = friendPage();
        // A one-element array lets the anonymous listener set a flag the test can read.
        final boolean[] greeted = {false};
        // The greeting is sent before the chat opens, so the conversation already holds one
        // message, whose text must be "hihi".
        LeanchatUser.seyHey(friend.getObjectId(), new SayHeyListener() {
            @Override
            public void sayHeyResult(AVException e) {
                greeted[0] = e == null;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return greeted[0];
            }
        });
        page.findViewById(R.id.ll_hey).performClick();
        // The chat is built from the Intent the page queued, since Robolectric starts no activity
        // itself.
        AVChatActivity chat = Robolectric.buildActivity(AVChatActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        assertEquals("花花", text(chat, R.id.chat_title));
        // getView with a null convertView builds the row from the adapter directly, without
        // depending on what the list has laid out.
        assertEquals("hihi", text(list.getAdapter().getView(0, null, list), R.id.chat_item_text));

        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好呀");
        chat.findViewById(R.id.chat_send).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("你好呀", text(list.getAdapter().getView(1, null, list), R.id.chat_item_text));
        // Sending must also clear the input field.
        assertTrue(text(chat, R.id.chat_input).isEmpty());
    }
}
