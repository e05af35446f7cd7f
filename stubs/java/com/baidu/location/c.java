// Stand-in for the Baidu location SDK's location listener (com.baidu.location.c), written from its callers.
package com.baidu.location;

/**
 * Receives the location client's fixes.
 */
public abstract class c {
    public abstract void c(d_2 location);
}
