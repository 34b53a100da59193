/*
 * Uses ConnectivityManager to tell whether any network or Wi-Fi is connected and WifiManager to
 * read the current Wi-Fi's SSID and BSSID. getNetTime reads the time from the backend's Date
 * response header. The methods return false or null when a system service or value is missing.
 */
package com.alreza.common_base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Network state, the connected Wi-Fi, and the backend's clock.
 */
public class NetUtils {
    /**
     * 后台地址；系统属性 "api.server" 设置时替换它
     */
    private static final String HOST = "https://api.attendance.example";
    /**
     * In milliseconds; the connect step and the read step may each wait this long.
     */
    private static final int TIME_OUT = 3000;

    private NetUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //判断网络是否连接
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //判断是否是wifi连接
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //获取当前连接wifi的名称（SSID，去掉系统加的引号）
    public static String getWifiName(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // Example: "Office" with its quotes comes back as Office. The length check keeps a lone
        // quote character, which both starts and ends with a quote, from reaching substring(1, 0),
        // which would throw.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    //获取当前连接wifi（路由器）的mac地址，小写；没有时返回null
    public static String getConnectedWifiMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null || info.getBSSID() == null) {
            return null;
        }
        // Locale.US keeps the lowercasing the same whatever the device language is.
        return info.getBSSID().toLowerCase(Locale.US);
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /**
     * 网络时间：取后台响应头里的Date，按本机时区格式化为HH:mm:ss。Blocks, so call it off the
     * main thread. Any failure gives null.
     */
    public static String getNetTime() {
        HttpURLConnection connection = null;
        try {
            String server = System.getProperty("api.server");
            // An unset or empty api.server property falls back to HOST.
            URL url = new URL(server != null && !server.equals("") ? server : HOST);
            connection = (HttpURLConnection) url.openConnection();
            // HEAD fetches only the headers, so no body is downloaded.
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setUseCaches(false);
            // Any status will do: only the Date header is read.
            connection.getResponseCode();
            // getDate returns 0 when the response has no Date header.
            long date = connection.getDate();
            if (date == 0) {
                return null;
            }
            // SimpleDateFormat uses the device's default time zone, so the same instant gives
            // different text on devices set to different zones.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            return format.format(new Date(date));
        } catch (Exception e) {
            return null;
        } finally {
            // The connection is disconnected on every path, including the early null return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
