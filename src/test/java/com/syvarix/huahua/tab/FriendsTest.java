/*
 * Tests the Friends tab of the main screen against the backend, using TestRig helpers to sign
 * users up, make them friends and sign in. Each list test signs up friends, befriends them to a
 * new "Me" user and opens MainActivity. It then switches to the friends tab and returns the
 * fragment's RecyclerView. fetch starts the friends download and polls until the adapter reaches
 * the expected row count, so later assertions read laid-out rows. The tab field and ids map are
 * filled while opening the tab, and leave() relies on tab being null when no tab was opened.
 */
package com.syvarix.huahua.tab;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.syvarix.huahua.R;
import com.syvarix.huahua.adapter.ContactsAdapter;
import com.syvarix.huahua.model.DataUser;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.FriendsActivity;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.ui.SearchFriendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static com.syvarix.huahua.TestRig.befriend;
import static com.syvarix.huahua.TestRig.newPhone;
import static com.syvarix.huahua.TestRig.register;
import static com.syvarix.huahua.TestRig.signInWithFriends;
import static com.syvarix.huahua.TestRig.signInWithChat;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUp;
import static com.syvarix.huahua.TestRig.signUpWithProfile;
import static com.syvarix.huahua.TestRig.text;
import static com.syvarix.huahua.TestRig.userRowOfPhone;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Friends tab lists the fetched friends by letter, the index jumps, rows open pages. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Thirteen names, signed up upper-cased and deliberately not in order. Sorted, they fill
     * positions 1 to 13 after the add row: ANNA 1, BOBO 2 … GEGE 7, LANLAN 8, LISI 9 … ZHANGSAN
     * 13. That gives 14 rows and 12 distinct first letters.
     */
    private static final String[] PINYINS = {"zhangsan", "anna", "bobo", "chenchen", "dada", "erer", "fanfan",
            "gege", "lisi", "lanlan", "mimi", "nana", "qiqi"};
    /**
     * Pinyin name to the signed-up user's objectId, filled by friendsTab(), so a test can check
     * which user a tapped row opens.
     */
    private final Map<String, String> ids = new HashMap<>();
    /**
     * Set only when a test opens the tab; the friends-query test never does, so it stays null
     * there.
     */
    private FriendFragment tab;

    @After
    public void leave() throws Exception {
        // Null when the test never opened the tab, so there is nothing to unregister.
        if (tab != null) {
            // EventBus.getDefault() is a process-wide singleton, so a fragment still registered
            // would outlive this test and receive the next test's events.
            EventBus.getDefault().unregister(tab);
        }
        signOut();
    }

    /** The list of the Friends tab of a user whose friends are the PINYINS (not fetched yet). */
    private RecyclerView friendsTab() throws Exception {
        AVUser[] friends = new AVUser[PINYINS.length];
        for (int i = 0; i < PINYINS.length; i++) {
            // Each friend's display name is its pinyin upper-cased, which is what the row
            // assertions compare against.
            friends[i] = signUpWithProfile(PINYINS[i].toUpperCase(), 0);
            ids.put(PINYINS[i], friends[i].getObjectId());
        }
        return friendsTab(friends);
    }

    /** The list of the Friends tab of a new user with these friends (not fetched yet). */
    private RecyclerView friendsTab(AVUser... friends) throws Exception {
        befriend(signUpWithProfile("Me", 1), friends);
        signInWithChat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_friend).performClick();
        // After the friend radio button is clicked, the friends fragment is the second entry in
        // the support fragment manager's list.
        tab = (FriendFragment) main.getSupportFragmentManager().getFragments().get(1);
        return (RecyclerView) tab.getView().findViewById(R.id.activity_square_members_rv_list);
    }

    /** Fetches the friends as a login does and waits for the list to show them (and the add row). */
    private static void fetch(final RecyclerView list, final int rows) throws Exception {
        // Only starts the download; the list updates later, hence the poll.
        LeanchatUser.getMyFriends();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Also requires row 1 to be laid out, because row() returns null for positions
                // that have no view yet and the assertions read views directly.
                return list.getAdapter().getItemCount() == rows && row(list, 1) != null;
            }
        });
    }

    /**
     * findViewByPosition gives null for positions that are not currently laid out, so callers must
     * only ask for rows on screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void friendsTabShowsFetchedFriendsByLetterAndOpensThem() throws Exception {
        RecyclerView list = friendsTab();
        // Before the fetch the adapter holds only the "add a new friend" row.
        assertEquals(1, list.getAdapter().getItemCount());
        // 13 friends plus the add row.
        fetch(list, 14);
        assertEquals("添加新的好友", text(row(list, 0), R.id.tv_friend_name));
        assertEquals("A", text(row(list, 1), R.id.alpha));
        assertEquals("ANNA", text(row(list, 1), R.id.tv_friend_name));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_record).getVisibility());
        // The add row opens the friend search screen.
        row(list, 0).performClick();
        assertEquals(SearchFriendActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Touching L on the letter strip scrolls LANLAN, the first friend under L, to the top.
        touchLetter(11);
        // Position 8 is LANLAN: the seven friends A to G take positions 1–7, so the first L friend
        // lands at 8.
        assertEquals(8, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("L", text(row(list, 8), R.id.alpha));
        assertEquals("LANLAN", text(row(list, 8), R.id.tv_friend_name));
        // LISI shares L with the row above it, so its letter header is hidden and only the first
        // row of a letter shows it.
        assertEquals(View.GONE, row(list, 9).findViewById(R.id.alpha).getVisibility());

        // Row 9 is LISI, so the started page must carry LISI's objectId.
        row(list, 9).performClick();
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(FriendsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ids.get("lisi"), page.getStringExtra("objectId"));
        // The "border" extra carries 9, matching the tapped row's position in this list.
        assertEquals(9, page.getIntExtra("border", -1));

        // The tab leaves the event bus with its view.
        tab.getFragmentManager().beginTransaction().remove(tab).commit();
        // Runs the removal now, so the registration check sees the fragment already torn down.
        tab.getFragmentManager().executePendingTransactions();
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    /** Taps the letter strip at the index-th of its 26 letters. */
    private void touchLetter(int index) {
        // Simulates a press on the letter strip.
        View letters = tab.getView().findViewById(R.id.activity_square_members_letterview);
        long now = SystemClock.uptimeMillis();
        // Presses at x=5 and at the vertical middle of the index-th of 26 equal bands. For
        // example, height 520 and index 11 gives 520 × 11.5 / 26 = 230. Only ACTION_DOWN is sent.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * (index + 0.5f) / 26, 0));
        // Runs main-looper work due within 100 ms, so a scroll posted by the touch has happened
        // before the caller asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void friendsRegisteredThroughTheScreensSortUnderTheirLetter() throws Exception {
        // Two friends with Chinese nicknames go through the register flow; userRowOfPhone then
        // reads each one's backend user row.
        List<AVUser> friends = new ArrayList<>();
        for (String name : new String[]{"陈晨", "安娜"}) {
            String phone = newPhone();
            register(phone, "abc123", name);
            friends.add(userRowOfPhone(phone));
        }
        // Enough friends after them for the list to scroll.
        for (String name : new String[]{"Dd", "Ee", "Ff", "Gg", "Hh", "Jj", "Kk", "Mm", "Nn", "Pp"}) {
            // Ten Latin-named friends follow, making 12 friends and 13 rows with the add row.
            friends.add(signUp("nickName", name));
        }
        RecyclerView list = friendsTab(friends.toArray(new AVUser[0]));
        fetch(list, 13);
        // 安娜 is sorted under A, ahead of every Latin name.
        assertEquals("A", text(row(list, 1), R.id.alpha));
        assertEquals("安娜", text(row(list, 1), R.id.tv_friend_name));
        // Index 2 on the strip is C; with no B friend, 陈晨 sits at position 2 right after 安娜.
        touchLetter(2);
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("C", text(row(list, 2), R.id.alpha));
        assertEquals("陈晨", text(row(list, 2), R.id.tv_friend_name));
    }

    /** The friends query gives each friend's id, username and number, and saves through it; no friends left empty the local list. */
    @Test
    public void friendsQueryReadsAndSavesTheBackendUserAndNoFriendsEmptyTheList() throws Exception {
        AVUser friend = signUp();
        // Signs in as a new user whose only friend is the one just signed up.
        signInWithFriends(signUp(), friend);
        final List<DataUser> found = new ArrayList<>();
        // The callback copies whatever list arrives; the poll below waits for exactly one friend.
        LeanchatUser.getCurrentUser().findFriendsWithCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE, new FindCallback<DataUser>() {
            public void done(List<DataUser> list, AVException e) {
                found.addAll(list);
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return found.size() == 1;
            }
        });
        DataUser kept = found.get(0);
        // Concatenating objectId, username and phone compares all three fields in one assertion.
        assertEquals(friend.getObjectId() + friend.getUsername() + friend.getMobilePhoneNumber(),
                kept.getObjectId() + kept.getUsername() + kept.getMobilePhoneNumber());
        String phone = newPhone();
        // Setting both fields to a fresh phone and saving lets the row be found again by that
        // phone, proving the save went to the friend's own user row.
        kept.setUsername(phone);
        kept.setMobilePhoneNumber(phone);
        kept.save();
        AVUser row = userRowOfPhone(phone);
        // Same objectId, with the username now equal to the new phone.
        assertEquals(friend.getObjectId() + phone, row.getObjectId() + row.getUsername());

        // One-element array so the anonymous callback can set a flag that the poll reads.
        final boolean[] removed = {false};
        LeanchatUser.getCurrentUser().removeFriend(friend.getObjectId(), new SaveCallback() {
            public void done(AVException e) {
                removed[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return removed[0];
            }
        });
        // Refetches after the removal; the poll expects both the local HuaHuaFri table and the
        // static friends list to end up empty.
        LeanchatUser.getMyFriends();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return HuaHuaFri.count(HuaHuaFri.class) == 0 && LeanchatUser.friends.isEmpty();
            }
        });
    }

    @Test
    public void letterIndexGivesFirstPositionOfEachLowerCaseLetter() throws Exception {
        RecyclerView list = friendsTab();
        fetch(list, 14);
        // Maps the lower-cased first letter of each group to the position of that group's first
        // row.
        Map<Character, Integer> index = ((ContactsAdapter) list.getAdapter()).getIndexMap();
        // Twelve keys: a, b, c, d, e, f, g, l, m, n, q, z.
        assertEquals(12, index.size());
        assertEquals(1, (int) index.get('a'));
        // l maps to 8, LANLAN's position, not to LISI at 9.
        assertEquals(8, (int) index.get('l'));
        assertEquals(13, (int) index.get('z'));
        // Keys are lower-case only, and letters with no friends, such as h, are absent.
        assertTrue(!index.containsKey('L') && !index.containsKey('h'));
    }
}
