package com.syvarix.huahua.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.avos.avoscloud.AVGeoPoint;

/**
 * The app's preferences file: simple values and the last stored location.
 */
public class SharedPreferencesUtils {
    private static final String NAME = "huahua";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The stored point, or null before the first fix. Kept as text so that the doubles read back
     * exactly equal to the ones saved.
     */
    public static AVGeoPoint getLocation(Context context) {
        String latitude = sp(context).getString(LATITUDE, null);
        String longitude = sp(context).getString(LONGITUDE, null);
        if (latitude == null || longitude == null) {
            return null;
        }
        return new AVGeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    public static void setLocation(Context context, AVGeoPoint point) {
        sp(context).edit()
                .putString(LATITUDE, String.valueOf(point.getLatitude()))
                .putString(LONGITUDE, String.valueOf(point.getLongitude()))
                .apply();
    }
}
