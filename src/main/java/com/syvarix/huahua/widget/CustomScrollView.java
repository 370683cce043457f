package com.syvarix.huahua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that an inner horizontal strip can stop from taking the touch stream: after
 * setParentScrollAble(false) it intercepts nothing until the next gesture starts.
 */
public class CustomScrollView extends ScrollView {
    private boolean parentScrollAble = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setParentScrollAble(boolean able) {
        parentScrollAble = able;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture starts scrollable again; the strip asks anew on its own ACTION_DOWN.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            parentScrollAble = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return parentScrollAble && super.onInterceptTouchEvent(ev);
    }
}
