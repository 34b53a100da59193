/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): small working
 * replacement written from the app's callers, called members only. What a LocationClient asks
 * for: the GPS provider or not, and an address or not.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /**
         * GPS and network providers both.
         */
        Hight_Accuracy
    }

    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    boolean mOpenGps;
    /**
     * Kept only: the stand-in returns the device's coordinates as they are.
     */
    String mCoorType = "bd09ll";
    boolean mIsNeedAddress;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
