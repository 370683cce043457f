/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.model;

/** The play clock handed to DrawHandler.Callback.updateTimer; the stand-in view keeps its own. */
public class DanmakuTimer {
}
