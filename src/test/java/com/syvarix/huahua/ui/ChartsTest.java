/*
 * Drives the charts screen end to end under Robolectric. It signs up six ranked users plus the
 * viewer, asks LeanchatUser.getTopN to fill the cached chart lists, then opens ChartsActivity from
 * the Intent queued by the main screen's charts entry. The list's first child is a header holding
 * ranks one to three, and later children are rows from rank four on, so assertions read the header
 * for the top three and child 1 for rank four. Greeting, adding a friend and switching tabs all
 * act on that one list, and the @After signs out so the next test starts with nobody signed in.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.syvarix.huahua.R;
import com.syvarix.huahua.model.ChartsUser;
import com.syvarix.huahua.model.LeanchatUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.openChatClient;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUp;
import static com.syvarix.huahua.TestRig.text;
import static com.syvarix.huahua.TestRig.toasted;
import static com.syvarix.huahua.TestRig.today;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rankings cached by getTopN, greeting a top-three user, adding a listed one. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    @After
    public void signOutAfter() throws Exception {
        signOut();
    }

    @Test
    public void chartsShowTheTopGreetAndAddFriends() throws Exception {
        // Five princess users (occ 3) get like counts of 90000 minus i, so 89999 down to 89995;
        // 公主1 leads and 公主4 becomes the first plain row.
        for (int i = 1; i <= 5; i++) {
            signUp("nickName", "公主" + i, "occ", 3, "likeCount", 90000 - i);
        }
        // An occ 0 user with the highest count, 90000, must lead only the chart shown under rb_4,
        // never the princess chart.
        signUp("nickName", "骑士王", "occ", 0, "likeCount", 90000);
        signUp("nickName", "我", "occ", 0, "lastSignDate", today());
        openChatClient();
        // As the application does at start: the four charts are cached for ChartsActivity.
        LeanchatUser.getTopN(0, LeanchatUser.TopTypeEnum.TOP10);
        // getTopN fills the lists in the background, so the test holds until the princess list
        // exists and starts with 公主1; asserting earlier could read a null or partly filled list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<ChartsUser> top = LeanchatUser.getPrincessList3();
                return top != null && "公主1".equals(top.get(0).getNickName());
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_charts).performClick();
        // The click only queues an Intent, and Robolectric starts nothing by itself, so
        // ChartsActivity is built from that Intent here.
        Intent open = shadowOf(main).getNextStartedActivity();
        ChartsActivity charts = Robolectric.buildActivity(ChartsActivity.class, open).setup().get();
        ListView list = (ListView) charts.findViewById(R.id.listview);
        // populateItems makes the ListView create its child views, so getChildAt returns the
        // header and rows without a layout pass.
        shadowOf(list).populateItems();
        View header = list.getChildAt(0);
        // Rank 1 shows 89999 likes, the 90000 - 1 given to 公主1.
        assertEquals("1 公主1 89999", text(header, R.id.tv_header_rank1) + " " + text(header, R.id.tv_header_nickname1)
                + " " + text(header, R.id.tv_header_zan1));
        assertEquals("3 公主3", text(header, R.id.tv_header_rank3) + " " + text(header, R.id.tv_header_nickname3));
        View row = list.getChildAt(1);
        assertEquals("4 公主4 89996", text(row, R.id.tv_rank) + " " + text(row, R.id.tv_nickname) + " " + text(row, R.id.tv_zan));

        // The first tap greets and needs the backend, so its near_say toast is awaited; the second
        // tap is checked at once for near_sayed, so the repeat is answered without waiting.
        header.findViewById(R.id.civ_header_img1).performClick();
        waitFor(toasted(charts.getString(R.string.near_say)));
        header.findViewById(R.id.civ_header_img1).performClick();
        assertEquals(charts.getString(R.string.near_sayed), ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.btn_add).performClick();
        waitFor(toasted("添加好友成功"));
        // Rows are created again after the add, so the button read next reflects the friend now
        // added: text add_ and disabled.
        shadowOf(list).populateItems();
        Button add = (Button) list.getChildAt(1).findViewById(R.id.btn_add);
        assertEquals(charts.getString(R.string.add_), add.getText().toString());
        assertFalse(add.isEnabled());

        // A failed request says so (here the listed user is no longer on the backend).
        ((ChartsUser) list.getAdapter().getItem(2)).setObjectId("gone");
        // Child 2 is the row of the user ranked 5, whose objectId was replaced with one the
        // backend does not have.
        list.getChildAt(2).findViewById(R.id.btn_add).performClick();
        waitFor(toasted(charts.getString(R.string.add_error)));

        // rb_4 switches the same list and header to the chart led by the occ 0 user; idling the
        // main looper lets the switch draw before the header is read.
        charts.findViewById(R.id.rb_4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("骑士王", text(header, R.id.tv_header_nickname1));

        // A chart without users shows none; opened on an empty chart, the others still show.
        ChartsUser.deleteAll(ChartsUser.class, "usertype = ?", "queue");
        // With the queue chart emptied, the adapter holds only the header, hence a count of 1.
        charts.findViewById(R.id.rb_3).performClick();
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        ChartsUser.deleteAll(ChartsUser.class, "usertype = ?", "princess");
        // A fresh activity from the same Intent, opened with the princess chart now empty as well,
        // must still show rb_4's leader once that tab is picked.
        charts = Robolectric.buildActivity(ChartsActivity.class, open).setup().get();
        charts.findViewById(R.id.rb_4).performClick();
        list = (ListView) charts.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        assertEquals("骑士王", text(list.getChildAt(0), R.id.tv_header_nickname1));
    }
}
