/*
 * Tests RechargeAcitvity's list of coin packs and what a pack's recharge button does. openRecharge
 * builds the screen, keeps it in a field for string lookups and makes the list create its rows,
 * while orders() reads back a user's Order rows from the backend. With the Alipay package
 * registered in the shadow PackageManager, a tap saves an order and hands the pay task signed
 * order info. Without it, only a warning dialog appears and no order is made.
 */
package com.syvarix.huahua.ui;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.syvarix.huahua.R;
import com.syvarix.huahua.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.syvarix.huahua.TestRig.findAll;
import static com.syvarix.huahua.TestRig.signOut;
import static com.syvarix.huahua.TestRig.signUp;
import static com.syvarix.huahua.TestRig.toasted;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge packs, the order saved and signed on the backend, the pay task's answer. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Set by openRecharge; used for getString only after that helper has run.
     */
    private RechargeAcitvity recharge;

    private ListView openRecharge() {
        recharge = Robolectric.buildActivity(RechargeAcitvity.class).setup().get();
        ListView packs = (ListView) recharge.findViewById(R.id.listview);
        shadowOf(packs).populateItems();
        return packs;
    }

    private List<AVObject> orders(String userId) throws Exception {
        return findAll(new AVQuery<AVObject>("Order").whereEqualTo("userId", userId));
    }

    @After
    public void signOutAfter() throws Exception {
        signOut();
    }

    @Test
    public void packOrderIsSavedSignedAndAnsweredUnpaid() throws Exception {
        AVUser me = signUp();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = Constants.ALIPAY;
        // Registering the package gets the recharge past the installed-app check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        ListView packs = openRecharge();
        // Four packs in all; child 1 is 320 coins with 20 more given.
        assertEquals(4, packs.getAdapter().getCount());
        assertEquals("320星光币", ((TextView) packs.getChildAt(1).findViewById(R.id.tv_xgb)).getText().toString());
        assertEquals("(赠送20星光币)", ((TextView) packs.getChildAt(1).findViewById(R.id.tv_more_info)).getText().toString());

        packs.getChildAt(1).findViewById(R.id.btn_recharge).performClick();
        // Under Robolectric the pay task answers unpaid, which the screen shows as the failure
        // toast.
        waitFor(toasted("支付失败"));
        AVObject order = orders(me.getObjectId()).get(0);
        // The order records 340 coins, the 320 of the pack plus the 20 given, for an rmb price of
        // 30.0.
        assertEquals(340, order.getInt("number"));
        assertEquals(30.0, order.getDouble("rmb"), 0);
        // The first PayTask log line is the order info passed to the pay task.
        String payInfo = ShadowLog.getLogsForTag("PayTask").get(0).msg;
        assertTrue(payInfo.contains("out_trade_no=\"" + order.getString("outTradeNo") + "\""));
        // The info must carry the saved order's trade number and a sign value, and must end with
        // the RSA sign type.
        assertTrue(payInfo.contains("&sign=\"") && payInfo.endsWith("&sign_type=\"RSA\""));
    }

    /** Rule: without the pay app installed the warning shows and no order is made. */
    @Test
    public void missingPayAppShowsTheWarning() throws Exception {
        AVUser me = signUp();
        // No pay package is installed in this test, so the first pack's button must stop at the
        // warning.
        openRecharge().getChildAt(0).findViewById(R.id.btn_recharge).performClick();
        // Idling lets the warning dialog show before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(recharge.getString(R.string.alipay_worning), shadowOf(warning).getMessage().toString());
        assertTrue(orders(me.getObjectId()).isEmpty());
        // No toast appears, so the pay task was never reached.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
