/* Stand-in for LeanCloud's chat library (not served by any registry): the A to Z index strip. */
package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.avoscloud.leanchatlib.event.MemberLetterEvent;

import de.greenrobot.event.EventBus;

/**
 * A vertical strip of the letters A to Z; touching a letter posts a {@link MemberLetterEvent}
 * with it on the default EventBus.
 */
public class LetterView extends View {
    private static final int LETTER_COUNT = 26;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lastIndex = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTER_COUNT;
        float baseline = (cell - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < LETTER_COUNT; i++) {
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f, cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * LETTER_COUNT);
                index = Math.max(0, Math.min(LETTER_COUNT - 1, index));
                // A move within the same letter posts nothing new.
                if (index != lastIndex) {
                    lastIndex = index;
                    MemberLetterEvent letterEvent = new MemberLetterEvent();
                    letterEvent.letter = (char) ('A' + index);
                    EventBus.getDefault().post(letterEvent);
                }
                return true;
            default:
                lastIndex = -1;
                return true;
        }
    }
}
