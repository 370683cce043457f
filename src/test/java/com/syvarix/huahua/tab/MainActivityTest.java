/*
 * Tests MainActivity end to end with TestRig helpers. One test starts on the nearby tab, checks
 * its title, switches tabs, opens the rankings screen, waits for the loudspeaker packs and pushes
 * a stored location to the user's backend row. The other checks that NearFragment's view, bound
 * fields, loudspeaker count and listeners are set up, and that the bound field is cleared once the
 * activity is destroyed. nearFragment looks the fragment up by type among the activity's
 * fragments.
 */
package com.syvarix.huahua.tab;

import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVGeoPoint;
import com.syvarix.huahua.R;
import com.syvarix.huahua.model.HuahuaRegister;
import com.syvarix.huahua.ui.ChartsActivity;
import com.syvarix.huahua.ui.MainActivity;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.newLatitude;
import static com.syvarix.huahua.TestRig.openMainWithNearby;
import static com.syvarix.huahua.TestRig.signUpAt;
import static com.syvarix.huahua.TestRig.userRow;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the screen with its tabs, and a tab built like a screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenSwitchesTabsOpensRankingsLoadsPacksAndSavesTheLocation() throws Exception {
        // The user's objectId is kept so the location upload can be checked on the backend row at
        // the end.
        final String me = signUpAt("me", newLatitude(), 120).getObjectId();
        // getLoudSpeak is static and survives earlier tests, so it is cleared before the wait for
        // exactly 4 items.
        DressUtils.getLoudSpeak.clear();
        MainActivity main = openMainWithNearby().get();
        TextView title = (TextView) main.findViewById(R.id.tv_mid_title);
        assertEquals("附近", title.getText().toString());
        assertEquals(1, HuahuaRegister.findById(HuahuaRegister.class, 1).getStatus());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled because the packs arrive in the background after the screen starts.
                return DressUtils.getLoudSpeak.size() == 4;
            }
        });

        main.findViewById(R.id.rb_friend).performClick();
        assertEquals(main.getString(R.string.tab_friend), title.getText().toString());
        // Switching tabs hides the nearby fragment instead of removing it, so it can still be
        // found here.
        assertTrue(nearFragment(main).isHidden());
        main.findViewById(R.id.rb_myinfo).performClick();
        assertEquals(main.getString(R.string.tab_myinfo), title.getText().toString());

        main.findViewById(R.id.ll_charts).performClick();
        assertEquals(ChartsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Stores the location in shared preferences; updateUserLocation then sends it to the
        // backend.
        SharedPreferencesUtils.setLocation(main, new AVGeoPoint(45.5, 100.25));
        MainActivity.updateUserLocation();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Comparing doubles exactly is fine here because 45.5 is exactly representable.
                return userRow(me).getAVGeoPoint("location").getLatitude() == 45.5;
            }
        });
    }

    @Test
    public void nearbyTabIsCreatedBoundAndSetUpInOrder() throws Exception {
        // The "money2" field of 7 is what the nearby tab shows as its loudspeaker count.
        signUpAt("me", newLatitude(), 120, "money2", 7);
        ActivityController<MainActivity> controller = openMainWithNearby();
        NearFragment near = nearFragment(controller.get());
        // root view, ButterKnife, initView (the loudspeaker count), operation (the listeners)
        assertSame(near.getView().findViewById(R.id.tv_danmu_desc), near.tvDanmuDesc);
        assertEquals("7", ((TextView) near.getView().findViewById(R.id.tv_laba_num)).getText().toString());
        assertTrue(near.getView().findViewById(R.id.btn_notify).hasOnClickListeners());
        assertEquals(View.VISIBLE, near.getView().findViewById(R.id.rl_near).getVisibility());

        // Tearing the activity down destroys the fragment's view; the null field shows the bound
        // views were released with it.
        controller.pause().stop().destroy();
        assertNull(near.tvDanmuDesc);
    }

    /**
     * Returns the first NearFragment found, or null if the activity holds none.
     */
    private static NearFragment nearFragment(MainActivity main) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NearFragment) {
                return (NearFragment) fragment;
            }
        }
        return null;
    }
}
