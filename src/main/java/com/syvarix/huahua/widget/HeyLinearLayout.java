package com.syvarix.huahua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout subclass that adds no behaviour: its three constructors pass their arguments
 * to the matching LinearLayout constructors.
 */
public class HeyLinearLayout extends LinearLayout {

    public HeyLinearLayout(Context context) {
        super(context);
    }

    public HeyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
