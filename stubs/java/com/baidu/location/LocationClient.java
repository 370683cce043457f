/* Stand-in for the Baidu location SDK (a device service, not served by any registry): fixes come from Android's LocationManager. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the network provider (and GPS when setOpenGps(true)) for fixes and hands each one to the
 * registered listeners on the main thread.
 */
public class LocationClient {
    private static final String TAG = "LocationClient";

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Hands over the newest last known fix, then asks for a new one: every scanSpan ms when it is
     * 1000 or more, else once.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            List<String> providers = providers();
            Location last = null;
            for (String provider : providers) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                final Location fix = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
            }
            for (String provider : providers) {
                if (option.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, fixListener, Looper.getMainLooper());
                } else {
                    manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    /** Asks for one new fix; does nothing before start(). */
    public void requestLocation() {
        if (!started) {
            return;
        }
        try {
            for (String provider : providers()) {
                manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(fixListener);
    }

    private List<String> providers() {
        List<String> list = new ArrayList<String>();
        for (String p : manager.getProviders(true)) {
            if (LocationManager.NETWORK_PROVIDER.equals(p) || (option.openGps && LocationManager.GPS_PROVIDER.equals(p))) {
                list.add(p);
            }
        }
        return list;
    }

    private void deliver(Location location) {
        // Unlike the Baidu SDK, which converts each fix into the coordinate type set with
        // setCoorType, this stub passes the Android provider's latitude and longitude on
        // unchanged, so coorType has no effect on the numbers listeners receive.
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
