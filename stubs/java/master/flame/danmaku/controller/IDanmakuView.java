/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void setCallback(DrawHandler.Callback callback);

    void prepare(BaseDanmakuParser parser, DanmakuContext context);

    void start();

    void pause();

    void resume();

    boolean isPaused();

    boolean isShown();

    void show();

    void hide();

    void addDanmaku(BaseDanmaku danmaku);

    /** Milliseconds played since start(), pauses left out. */
    long getCurrentTime();

    void enableDanmakuDrawingCache(boolean enable);
}
