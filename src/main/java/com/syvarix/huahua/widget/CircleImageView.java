package com.syvarix.huahua.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round avatar view, on hdodenhof's CircleImageView (border colour and width from XML
 * or code).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
