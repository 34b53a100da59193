/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): small working replacement
 * written from the app's callers, called members only. One result of a LocationClient: a fix from
 * the GPS or the network provider, or a failure.
 */
package com.baidu.location;

public class BDLocation {

    /**
     * Fix from the GPS provider.
     */
    public static final int TypeGpsLocation = 61;
    /**
     * No fix: no enabled provider, no location permission or no fix in time.
     */
    public static final int TypeCriteriaException = 62;
    /**
     * Fix from the network provider.
     */
    public static final int TypeNetWorkLocation = 161;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;

    BDLocation(int locType, double latitude, double longitude, String addrStr) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * The address of the fix, or null when the option did not ask for one or there is no fix.
     */
    public String getAddrStr() {
        return mAddrStr;
    }
}
