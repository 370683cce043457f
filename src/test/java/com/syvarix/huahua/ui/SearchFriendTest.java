/*
 * Robolectric tests for finding a user by phone number and adding them, for the cases where the
 * search screen refuses or finds nobody, and for inviting by SMS and sharing. Each search types a
 * number into SearchFriendActivity, clicks the 搜索 button and builds SearchNewFriendActivity from
 * whatever intent that click started. waitForResult then polls until the result list has an
 * adapter or the no-result label is shown. Users and sign-in come from TestRig helpers. Started
 * intents are read from a queue, and each getNextStartedActivity call removes one from it.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.AVUser;
import com.syvarix.huahua.R;
import com.syvarix.huahua.TestRig;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.LeanchatUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.newPhone;
import static com.syvarix.huahua.TestRig.signInWithChat;
import static com.syvarix.huahua.TestRig.signInWithFriends;
import static com.syvarix.huahua.TestRig.signUpWithProfile;
import static com.syvarix.huahua.TestRig.text;
import static com.syvarix.huahua.TestRig.viewWithText;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search a friend by phone and add them; invite by SMS and share. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendTest {

    /**
     * Calls TestRig.signOut after every test, so a user signed in by one test is not carried into
     * the next.
     */
    @After
    public void signOut() throws Exception {
        TestRig.signOut();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views are laid out and
     * its listeners are set before any click.
     */
    private static SearchFriendActivity searchScreen() {
        return Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
    }

    /** Types the number, taps 搜索 and opens the result screen it asks for (null when none). */
    private static SearchNewFriendActivity search(SearchFriendActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.phonenum_edittext)).setText(number);
        // The button is found by its visible text under the decor view, not by an id.
        viewWithText(screen.getWindow().getDecorView(), "搜索").performClick();
        // Null means the click started no screen, which is how the empty and invalid numbers in
        // the second test are recognised.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Building the result screen from the started intent hands it the same extras that the
        // search screen put there, including the number.
        return next == null ? null : Robolectric.buildActivity(SearchNewFriendActivity.class, next).setup().get();
    }

    /**
     * Returns the list either way, so a caller tells "not found" from a result by checking whether
     * getAdapter is null.
     */
    private static ListView waitForResult(final SearchNewFriendActivity result) throws Exception {
        final ListView list = (ListView) result.findViewById(R.id.detail_friendlist);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null || result.findViewById(R.id.nofriendinfo_friendlist).isShown();
            }
        });
        return list;
    }

    @Test
    public void searchByPhoneShowsTheUserAndTapAddsAndGreets() throws Exception {
        // The row below is expected to show the role label 公主 and the girl_1 sex icon for this
        // profile built with 3.
        final AVUser other = signUpWithProfile("小公主", 3);
        signUpWithProfile("Me", 1);
        signInWithChat();
        final SearchNewFriendActivity result = search(searchScreen(), other.getMobilePhoneNumber());
        ListView list = waitForResult(result);
        // Passing null as the reused view makes the adapter inflate and bind a fresh row for the
        // first result.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小公主", text(row, R.id.friend_detail_name_textview));
        assertEquals("公主", text(row, R.id.aera_textview));
        assertEquals("未添加", text(row, R.id.friend_add_status_textview));
        assertEquals(R.mipmap.girl_1, shadowOf(((ImageView) row.findViewById(R.id.sex_image)).getDrawable()).getCreatedFromResId());
        // A row reused from someone with an avatar shows the placeholder for her, who has none.
        ImageView head = (ImageView) row.findViewById(R.id.head_icon_image);
        // Puts a stale image on the row and rebinds with it as the reused view, so the adapter has
        // to overwrite the icon itself; if it only set avatars for users who have one, boy_1 would
        // remain.
        head.setImageResource(R.mipmap.boy_1);
        list.getAdapter().getView(0, row, list);
        assertEquals(R.mipmap.img_avatar_default, shadowOf(head.getDrawable()).getCreatedFromResId());

        // The add happens asynchronously, so the wait needs all three results together: the screen
        // finishing, a hey recorded for the added user, and exactly one stored HuaHuaFri row.
        list.performItemClick(row, 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result.isFinishing() && LeanchatUser.hasHey(other.getObjectId())
                        && HuaHuaFri.count(HuaHuaFri.class) == 1;
            }
        });
        // This is the same text as the msg that the AVCloud addFriend function answers with when
        // code is 0.
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals(other.getObjectId(), HuaHuaFri.first(HuaHuaFri.class).getObjectId());
    }

    @Test
    public void searchRulesForEmptyInvalidOwnUnknownAndAddedNumbers() throws Exception {
        AVUser friend = signUpWithProfile("骑士", 0);
        AVUser me = signUpWithProfile("Me", 1);
        // The first search signs in with the two users already made friends, so the last search
        // can show the 已添加 status instead of 未添加.
        signInWithFriends(me, friend);
        SearchFriendActivity screen = searchScreen();
        // An empty number starts no result screen and only shows a toast.
        assertNull(search(screen, ""));
        assertEquals("没有输入手机号", ShadowToast.getTextOfLatestToast());
        // This ten-digit number is rejected in the same way, before any result screen is opened.
        assertNull(search(screen, "2581234567"));
        assertEquals("无效手机号", ShadowToast.getTextOfLatestToast());

        // Searching for the signed-in user's own number still opens the result screen, but the
        // refusal label is checked right away, without waitForResult.
        SearchNewFriendActivity own = search(screen, me.getMobilePhoneNumber());
        assertEquals("不能添加自己为好友", text(own, R.id.nofriendinfo_friendlist));
        assertTrue(own.findViewById(R.id.nofriendinfo_friendlist).isShown());

        // A number from newPhone belongs to no signed-up user, so the list gets no adapter and the
        // label explains why.
        SearchNewFriendActivity unknown = search(screen, newPhone());
        assertNull(waitForResult(unknown).getAdapter());
        assertEquals("没有找到该用户", text(unknown, R.id.nofriendinfo_friendlist));

        ListView added = waitForResult(search(screen, friend.getMobilePhoneNumber()));
        assertEquals("已添加", text(added.getAdapter().getView(0, null, added), R.id.friend_add_status_textview));
    }

    @Test
    public void inviteBySmsAndShareToInstalledAppsOnly() throws Exception {
        // Registering a package named com.tencent.mm makes that app look installed. No QQ package
        // is registered, so the two QQ shares are expected to fail.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        SearchFriendActivity screen = searchScreen();
        View root = screen.getWindow().getDecorView();

        viewWithText(root, "短信").performClick();
        // The SMS intent is taken off the queue here, so the loop below sees only the share
        // intents.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua"));

        // Each pair is the button text to click and the toast that the click must leave.
        String[][] shares = {{"微信", "WEIXIN 分享成功啦"}, {"朋友圈", "WEIXIN_CIRCLE 分享成功啦"},
                {"QQ", "QQ 分享失败啦"}, {"QQ空间", "QZONE 分享失败啦"}};
        for (String[] share : shares) {
            viewWithText(root, share[0]).performClick();
            assertEquals(share[1], ShadowToast.getTextOfLatestToast());
        }
        // Only the two share buttons that succeeded started an activity, both aimed at the
        // installed package, each carrying the app link and a non-empty image file as
        // EXTRA_STREAM. The null check after the loop shows that the failed QQ shares started
        // nothing.
        for (int i = 0; i < 2; i++) {
            Intent sent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("com.tencent.mm", sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("pkgname=com.syvarix.huahua"));
            assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
