// Stand-in for the Baidu map SDK's map status update (com.baidu.mapapi.map.MapStatusUpdate), written from its callers.
package com.baidu.mapapi.map;

/**
 * A change of what the map shows.
 */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
