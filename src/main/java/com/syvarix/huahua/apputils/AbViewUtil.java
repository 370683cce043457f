package com.syvarix.huahua.apputils;

import android.content.Context;

/**
 * Unit conversion for sizes set in code.
 */
public class AbViewUtil {

    /**
     * dp to whole pixels at the screen's density.
     */
    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
