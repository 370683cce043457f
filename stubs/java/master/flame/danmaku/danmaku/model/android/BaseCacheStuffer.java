/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Measures a danmaku and draws its background and text outline; the view draws the text itself. */
public abstract class BaseCacheStuffer {

    /** Sets danmaku.paintWidth and paintHeight; paint already has the text size. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /** Draws the outline of lineText with its baseline start at (left, top). */
    public abstract void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    /** Draws behind the danmaku whose box starts at (left, top). */
    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    /** Hooks of the app around drawing and dropping a danmaku. */
    public abstract static class Proxy {

        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
