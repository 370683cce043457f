/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the view's callback type. */
public class DrawHandler {

    public interface Callback {
        /** Called on the main thread once prepare() is done. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
