/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): small working
 * replacement written from the app's callers, called members only. start() asks Android's
 * LocationManager for the newest last known fix of the network provider (and the GPS provider when
 * the option opens GPS); without one it waits for the first update, for at most 20 s. The one
 * result (a fix, or a failure with TypeCriteriaException) reaches the registered listeners on the
 * main thread. Coordinates are the device's as they are (no bd09ll shift); the address comes from
 * android.location.Geocoder, or is "latitude,longitude" when Geocoder has none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final long TIMEOUT_MS = 20000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    /**
     * Counts start() calls, so a result of an earlier run is dropped.
     */
    private int mRun;
    private LocationListener mUpdateListener;
    private Runnable mTimeout;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    /**
     * null restores the default option.
     */
    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        final int run = ++mRun;
        final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (manager != null) {
            if (mOption.mOpenGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
        }
        if (providers.isEmpty()) {
            deliver(run, null);
            return;
        }
        try {
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(run, best);
                return;
            }
            mUpdateListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    removeUpdates(manager);
                    deliver(run, location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0L, 0f, mUpdateListener, Looper.getMainLooper());
            }
            mTimeout = new Runnable() {
                @Override
                public void run() {
                    removeUpdates(manager);
                    deliver(run, null);
                }
            };
            mHandler.postDelayed(mTimeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            // No location permission.
            removeUpdates(manager);
            deliver(run, null);
        }
    }

    public void stop() {
        mStarted = false;
        removeUpdates((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
    }

    private void removeUpdates(LocationManager manager) {
        if (mTimeout != null) {
            mHandler.removeCallbacks(mTimeout);
            mTimeout = null;
        }
        if (mUpdateListener != null && manager != null) {
            manager.removeUpdates(mUpdateListener);
        }
        mUpdateListener = null;
    }

    /**
     * Builds the result off the main thread (Geocoder blocks), then hands it to the listeners on
     * the main thread. location null means failure.
     */
    private void deliver(final int run, final Location location) {
        final boolean needAddress = mOption.mIsNeedAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation result;
                if (location == null) {
                    result = new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
                } else {
                    result = new BDLocation(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                            ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                            location.getLatitude(), location.getLongitude(),
                            needAddress ? address(location.getLatitude(), location.getLongitude()) : null);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mStarted || run != mRun) {
                            return;
                        }
                        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                            listener.onReceiveLocation(result);
                        }
                    }
                });
            }
        }, "LocationClient").start();
    }

    private String address(double latitude, double longitude) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    String line = addresses.get(0).getAddressLine(0);
                    if (line != null && !line.isEmpty()) {
                        return line;
                    }
                }
            } catch (Exception e) {
                // No address service: fall back to the coordinates.
            }
        }
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }
}
