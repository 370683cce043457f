/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** A new danmaku of the given type (BaseDanmaku.TYPE_...). */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
