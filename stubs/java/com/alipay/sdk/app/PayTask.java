/* Stand-in for the Alipay SDK (billing, not served by any registry): a pay task that always answers unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * No payment can be made here: every order is answered with status 6001 (not paid).
 */
public class PayTask {
    private static final String TAG = "PayTask";
    private static final String VERSION = "0.0-standin";

    public PayTask(Activity activity) {
    }

    /** Answers in the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        Log.d(TAG, "pay (not paid): " + orderInfo);
        return "resultStatus={6001};memo={payment is not available};result={}";
    }

    /** No pay account exists on this device. */
    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return VERSION;
    }
}
