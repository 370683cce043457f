/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Keeps every danmaku added (from any thread) and draws the newest ones as still lines from the
 * top, newest first, each in its textColor, outlined in textShadowColor and boxed in borderColor
 * when set. hide() makes the view invisible.
 */
public class DanmakuView extends View implements IDanmakuView {
    private final List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext context = DanmakuContext.create();
    private boolean paused;
    /** Uptime at play time 0 while playing; the play time itself while paused. */
    private long clock;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the context; the callback's prepared() follows on the main thread. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public void start() {
        paused = false;
        clock = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (!paused) {
            clock = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (paused) {
            clock = SystemClock.uptimeMillis() - clock;
            paused = false;
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    /** A copy of the danmakus added so far, oldest first. */
    public List<BaseDanmaku> getDanmakus() {
        synchronized (danmakus) {
            return new ArrayList<BaseDanmaku>(danmakus);
        }
    }

    @Override
    public long getCurrentTime() {
        return paused ? clock : SystemClock.uptimeMillis() - clock;
    }

    /** The view draws straight to its canvas either way. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BaseCacheStuffer stuffer = context.cacheStuffer;
        List<BaseDanmaku> items = getDanmakus();
        float top = 0;
        int lines = 0;
        for (int i = items.size() - 1; i >= 0 && top < getHeight(); i--) {
            if (context.maximumLines > 0 && lines++ >= context.maximumLines) {
                break;
            }
            BaseDanmaku d = items.get(i);
            String text = d.text == null ? "" : d.text.toString();
            if (context.cacheStufferProxy != null) {
                context.cacheStufferProxy.prepareDrawing(d, false);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(d.textSize * context.scaleTextSize);
            stuffer.measure(d, paint, false);
            stuffer.drawBackground(d, canvas, 0, top);
            float baseline = top + d.padding - paint.ascent();
            if (d.textShadowColor != 0) {
                TextPaint stroke = new TextPaint(paint);
                stroke.setStyle(Paint.Style.STROKE);
                stroke.setStrokeWidth(3);
                stroke.setColor(d.textShadowColor);
                stuffer.drawStroke(d, text, canvas, d.padding, baseline, stroke);
            }
            paint.setColor(d.textColor);
            canvas.drawText(text, d.padding, baseline, paint);
            if (d.borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(d.borderColor);
                canvas.drawRect(0, top, d.paintWidth, top + d.paintHeight, paint);
            }
            top += d.paintHeight;
        }
    }
}
