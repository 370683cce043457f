package com.syvarix.huahua.apputils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Network, phone number and SMS helpers.
 */
public class AbAppUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /**
     * A contact's number without spaces, dashes and the +86 / 0086 country prefix, e.g.
     * "+86 138-0013-8000" gives "13800138000".
     */
    public static String getShortPhoneNumer(String phoneNumber) {
        String number = phoneNumber.replaceAll("[\\s-]", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("0086")) {
            number = number.substring(4);
        }
        return number;
    }

    /**
     * Opens the SMS app with the text filled in, addressed to phoneNumber (may be empty).
     */
    public static void sendSms(Context context, String phoneNumber, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }
}
