package com.alreza.yunmaiattence.baidulbs;

import com.baidu.mapapi.model.LatLng;

/**
 * Result of one Baidu location request, delivered on the main thread by MyLocationListener.
 */
public interface LocationBackImpl {
    /**
     * 定位成功, latLng in bd09ll, address the street address of the fix.
     */
    void locationAddr(LatLng latLng, String address);

    /**
     * 定位失败
     */
    void getLocationAddrFailed();
}
