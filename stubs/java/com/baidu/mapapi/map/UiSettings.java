/* Stand-in for the Baidu map SDK (a map renderer, not served by any registry): a plain view that keeps the map state. */
package com.baidu.mapapi.map;

/** The plain map draws no compass. */
public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }
}
