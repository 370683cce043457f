/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.parser;

/** Raw danmaku data handed from a loader to a parser. */
public interface IDataSource<T> {
    T data();
}
