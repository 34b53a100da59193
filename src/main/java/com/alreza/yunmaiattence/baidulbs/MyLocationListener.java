package com.alreza.yunmaiattence.baidulbs;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

/**
 * Passes each Baidu fix to the callback. The SDK may call back on its own thread, and the callback
 * touches views, so the result is posted to the main thread.
 */
public class MyLocationListener extends BDAbstractLocationListener {
    // 61 GPS定位, 161 网络定位, 66 离线定位; every other locType is a failure
    private static final int TYPE_GPS = 61;
    private static final int TYPE_NETWORK = 161;
    private static final int TYPE_OFFLINE = 66;

    private LocationBackImpl callback;
    private Handler handler = new Handler(Looper.getMainLooper());

    public MyLocationListener(LocationBackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int locType = location == null ? 0 : location.getLocType();
                if (locType == TYPE_GPS || locType == TYPE_NETWORK || locType == TYPE_OFFLINE) {
                    callback.locationAddr(new LatLng(location.getLatitude(), location.getLongitude()),
                            location.getAddrStr());
                } else {
                    callback.getLocationAddrFailed();
                }
            }
        });
    }
}
