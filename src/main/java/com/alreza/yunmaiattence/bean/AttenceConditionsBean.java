package com.alreza.yunmaiattence.bean;

/**
 * The employee's punch rules. A flag of 1 allows that punch type. gpsLatitude is
 * "longitude,latitude" in bd09ll; macAddress is the router's BSSID.
 */
public class AttenceConditionsBean {
    /**
     * wifiFlag : 0
     * gpsFlag : 0
     * wifiName : string
     * macAddress : string
     * gpsLatitude : string
     * gpsRadius : 0
     */

    private int wifiFlag;
    private int gpsFlag;
    private String wifiName;
    private String macAddress;
    private String gpsLatitude;
    /**
     * Metres.
     */
    private int gpsRadius;

    public int getWifiFlag() {
        return wifiFlag;
    }

    public int getGpsFlag() {
        return gpsFlag;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public int getGpsRadius() {
        return gpsRadius;
    }
}
