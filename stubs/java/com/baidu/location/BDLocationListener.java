/* Stand-in for the Baidu location SDK (a device service, not served by any registry): fixes come from Android's LocationManager. */
package com.baidu.location;

public interface BDLocationListener {
    /** Called on the main thread with each fix. */
    void onReceiveLocation(BDLocation location);
}
