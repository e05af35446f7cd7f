// Stand-in for the Baidu location SDK's location listener (com.baidu.location.BDAbstractLocationListener), written from its callers.
package com.baidu.location;

/**
 * Receives the location client's fixes.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
