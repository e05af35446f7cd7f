// Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map.a) and its tap and move listener (a.b), written from its callers.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * What a MapView shows: its status, its markers and the device's position, and who hears of taps and
 * moves. Every change redraws the view.
 */
public final class a {
    /** Hears of the user's taps and moves on the map. */
    public interface b {
        /** The map was tapped at point. */
        void a(d.a.d.j.b point);

        /** The user moved the map; status is what it shows now. */
        void b(j status);
    }

    private final MapView view;
    j status = new j(new d.a.d.j.b(0, 0), 12f);
    final List<p> markers = new ArrayList<>();
    t myLocation;
    boolean myLocationEnabled;
    b listener;

    a(MapView view) {
        this.view = view;
    }

    /** Sets the device's position to show. */
    public void N(t data) {
        myLocation = data;
        view.invalidate();
    }

    /** Changes what the map shows. */
    public void M(m update) {
        status = update.status;
        view.invalidate();
    }

    /** Shows or hides the device's position. */
    public void O(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /** Sets the tap and move listener. */
    public void P(b listener) {
        this.listener = listener;
    }

    /** Removes all markers. */
    public void q() {
        markers.clear();
        view.invalidate();
    }

    /** Adds a marker. */
    public void j(p options) {
        markers.add(options);
        view.invalidate();
    }
}
