/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.loader;

/** Thrown by a loader for data it can't read. */
public class IllegalDataException extends Exception {
}
