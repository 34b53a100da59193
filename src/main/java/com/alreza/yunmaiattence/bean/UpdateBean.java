package com.alreza.yunmaiattence.bean;

/**
 * Data of the version check. ifComple is 1 for a forced update, 2 for an optional one; any other
 * value means the app is up to date. The JSON keys keep the server's spelling.
 */
public class UpdateBean {
    /**
     * version : string
     * ifComple : 0
     * versionDesccribe : string
     * versionUrl : string
     */

    private String version;
    private int ifComple;
    private String versionDesccribe;
    private String versionUrl;

    public String getVersion() {
        return version;
    }

    public int getIfComple() {
        return ifComple;
    }

    public String getVersionDesccribe() {
        return versionDesccribe;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
