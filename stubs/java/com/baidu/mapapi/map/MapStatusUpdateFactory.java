// Stand-in for the Baidu map SDK's map status update factory (com.baidu.mapapi.map.MapStatusUpdateFactory), written from its callers.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** An update that shows status. */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
