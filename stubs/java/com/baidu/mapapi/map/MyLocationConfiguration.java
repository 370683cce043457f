/* Stand-in for the Baidu map SDK (a map renderer, not served by any registry): a plain view that keeps the map state. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** How the my-location layer is shown; the plain map has one way only. */
public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Bitmap customMarker) {
    }

    public enum LocationMode {
        NORMAL
    }
}
