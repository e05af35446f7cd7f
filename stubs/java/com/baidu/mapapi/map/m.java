// Stand-in for the Baidu map SDK's map status update and its factory (com.baidu.mapapi.map.m), written from its callers.
package com.baidu.mapapi.map;

/**
 * A change of what the map shows.
 */
public final class m {
    final j status;

    private m(j status) {
        this.status = status;
    }

    /** An update that shows status. */
    public static m a(j status) {
        return new m(status);
    }
}
