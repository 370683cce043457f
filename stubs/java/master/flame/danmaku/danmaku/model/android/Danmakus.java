/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.model.android;

/** The items a parser yields; the stand-in parsers yield none. */
public class Danmakus {
}
