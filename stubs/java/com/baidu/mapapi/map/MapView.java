/* Stand-in for the Baidu map SDK (a map renderer, not served by any registry): a plain view that keeps the map state. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty frame that holds one BaiduMap; it draws no tiles and no controls. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean laidOut;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No scale bar is drawn either way. */
    public void showScaleControl(boolean show) {
    }

    /** No zoom buttons are drawn either way. */
    public void showZoomControls(boolean show) {
    }

    public void onDestroy() {
        map.setOnMapLoadedCallback(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            map.onLaidOut();
        }
    }
}
