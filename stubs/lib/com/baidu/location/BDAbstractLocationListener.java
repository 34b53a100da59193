/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDAbstractLocationListener): small
 * working replacement written from the app's callers, called members only. Receives the fixes of a
 * LocationClient on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
