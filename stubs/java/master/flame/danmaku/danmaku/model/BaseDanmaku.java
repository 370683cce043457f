/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.model;

/** One bullet message and how it is drawn; a colour of 0 is not drawn. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int padding;
    public int priority;
    public boolean isLive;
    /** Play time (ms) at which it shows. */
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    /** Set by the cache stuffer's measure(). */
    public float paintWidth;
    public float paintHeight;

    public BaseDanmaku(int type) {
        this.type = type;
    }
}
