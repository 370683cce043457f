/*
 * Robolectric tests of start-up routing. On a first launch, the splash screen opens a three-page
 * guide whose last page leads to the login chooser. Later launches, opened through
 * TestRig.openSplashAfterGuide, go to LoginActivity or to BaseDataActivity, depending on the
 * signed-in user and the saved registration record. Each routing check reads the intent that the
 * splash started, and signOut runs after every test so one test's user does not reach the next.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseApplication;
import com.syvarix.huahua.model.HuahuaRegister;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.syvarix.huahua.TestRig.openSplash;
import static com.syvarix.huahua.TestRig.openSplashAfterGuide;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application starts, the splash routes, the guide leads to the login chooser. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void signOutAfter() throws Exception {
        signOut();
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensLogin() {
        // The test application must be the manifest's BaseApplication, and its handler must
        // already exist once the application has started.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BaseApplication.getDemoHandler());

        // openSplash stands for the very first launch, so the splash routes to the guide and not
        // to login.
        Intent next = shadowOf(openSplash()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves through to the last of the three pages, the one that holds rl_test.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // Runs the work that the page changes queued on the main looper before the view is looked
        // up and clicked.
        ShadowLooper.idleMainLooper();
        pager.findViewById(R.id.rl_test).performClick();

        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The chooser must show both the register and the login buttons.
        assertEquals(View.VISIBLE, ((Button) chooser.findViewById(R.id.btn_register)).getVisibility());
        assertEquals(View.VISIBLE, ((Button) chooser.findViewById(R.id.btn_login)).getVisibility());
    }

    @Test
    public void laterLaunchWithoutUserGoesToLogin() {
        // After the guide has been seen and with no user signed in, the splash goes straight to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(openSplashAfterGuide()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithUserButNoFinishedRegistrationLeavesTheSplash() throws Exception {
        // A freshly signed-up user whose registration is not finished is still sent to
        // LoginActivity, and the splash finishes either way.
        signUp();
        AppStart splash = openSplashAfterGuide();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Setting the saved registration record to schedule 2 changes the route: the next launch
        // opens BaseDataActivity instead of LoginActivity.
        HuahuaRegister record = HuahuaRegister.findById(HuahuaRegister.class, 1);
        record.setSchedule(2);
        record.save();
        splash = openSplashAfterGuide();
        assertEquals(BaseDataActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
