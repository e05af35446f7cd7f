// Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map.BaiduMap) and its tap and move listener, written from its callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * What a MapView shows: its status, its markers and the device's position, and who hears of taps and
 * moves. Every change redraws the view.
 */
public final class BaiduMap {
    /** Hears of the user's taps and moves on the map. */
    public interface OnMapChangeListener {
        /** The map was tapped at point. */
        void onMapClick(LatLng point);

        /** The user moved the map; status is what it shows now. */
        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    final List<MarkerOptions> markers = new ArrayList<>();
    MyLocationData myLocation;
    boolean myLocationEnabled;
    OnMapChangeListener listener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Sets the device's position to show. */
    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }

    /** Changes what the map shows. */
    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    /** Shows or hides the device's position. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /** Sets the tap and move listener. */
    public void setOnMapChangeListener(OnMapChangeListener listener) {
        this.listener = listener;
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** Adds a marker. */
    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }
}
