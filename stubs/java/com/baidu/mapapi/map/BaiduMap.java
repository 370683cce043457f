/* Stand-in for the Baidu map SDK (a map renderer, not served by any registry): a plain view that keeps the map state. */
package com.baidu.mapapi.map;

/** The state of one MapView: my-location layer, camera status, ui settings, the loaded callback. */
public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    BaiduMap() {
    }

    /** The plain map always shows the my-location data it is given. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    /** Same as setMapStatus: the stand-in does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Called at once when the view has already been laid out, else after its first layout. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    void onLaidOut() {
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
