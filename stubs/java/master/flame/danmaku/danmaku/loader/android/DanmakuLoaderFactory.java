/* Stand-in for DanmakuFlameMaster (not served by any registry): a plain view that draws the messages added to it. */
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    /** A loader that keeps the loaded stream as its data source, whatever the tag. */
    public static ILoader create(String tag) {
        return new ILoader() {
            private IDataSource<InputStream> source;

            @Override
            public void load(final InputStream in) {
                source = new IDataSource<InputStream>() {
                    @Override
                    public InputStream data() {
                        return in;
                    }
                };
            }

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }
        };
    }
}
