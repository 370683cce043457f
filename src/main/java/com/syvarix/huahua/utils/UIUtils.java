package com.syvarix.huahua.utils;

import android.content.Context;
import android.view.View;

import com.syvarix.huahua.base.BaseApplication;

/**
 * Resources and inflation through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    /**
     * A dimension in whole pixels, e.g. for layout margins.
     */
    public static int getDimens(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }
}
