/*
 * Builds a NetworkState snapshot from the connectivity, Wi-Fi and telephony services. It inspects
 * the active network, or the Wi-Fi network when none is active. Wi-Fi sets wifi and a signal
 * level; any other type sets one of mobile3G or mobile2G from the telephony network type; and a
 * mobile network whose extra info is cmwap or uniwap sets wapProxy. It then counts every network
 * reported connected. Any exception is printed, and the partly filled state is returned.
 */
package com.peltevik.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkStateChecker {

    public static NetworkState getNetworkState(Context context) {
        NetworkState state = new NetworkState();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {

                NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                if (activeNetInfo == null) {
                    // The Wi-Fi fallback is used even when it is not connected, so wifi can end up
                    // true while connected stays false.
                    activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                }
                if (activeNetInfo != null) {

                    if (activeNetInfo.isConnected()) {
                        state.connected = true;
                    }

                    int type = activeNetInfo.getType();
                    String name = activeNetInfo.getExtraInfo();

                    if (type == ConnectivityManager.TYPE_WIFI) {
                        // Wi-Fi counts as connected only when it is available and isConnected is
                        // true.
                        if (activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
                            state.connected = true;
                        }
                        state.wifi = true;
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // A null BSSID means no access point, which leaves signalLevel at 0.
                        if (wifiInfo.getBSSID() != null) {
                            try {
                                // Gives a level on a 0 to 99 scale from the RSSI; it falls back to
                                // 99 if the call throws.
                                state.signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                            } catch (Exception e) {
                                state.signalLevel = 99;
                            }
                        }

                    } else {
                        // Every non-Wi-Fi type, not only mobile, is classified by the telephony
                        // network type, so exactly one of mobile3G and mobile2G is set.
                        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        int networkType = telManager.getNetworkType();
                        if (isHighSpeedNetworkType(networkType)) {
                            state.mobile3G = true;
                        } else {
                            state.mobile2G = true;
                        }

                        if (type == ConnectivityManager.TYPE_MOBILE) {
                            // Calling equalsIgnoreCase on the literal keeps a null extra info from
                            // throwing.
                            if ("cmwap".equalsIgnoreCase(name)
                                    || "uniwap".equalsIgnoreCase(name)
                                    ) {
                                state.wapProxy = true;
                            }
                        }
                    }
                } else {
                    state.connected = false;
                }

                // Counted over all networks, independently of the active one, so connectedCount
                // can exceed 1.
                NetworkInfo[] netInfoArray = cm.getAllNetworkInfo();
                if (netInfoArray != null) {
                    for (int i = 0; i < netInfoArray.length; i++) {
                        if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                            state.connectedCount++;
                        }
                    }
                }
            } else {
                state.connected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Only the listed EVDO, HSPA-family, UMTS, LTE and eHRPD types count as high speed; any other
     * value, including unknown, counts as low speed.
     */
    private static boolean isHighSpeedNetworkType(int networkType) {
        boolean highSpeed = false;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                highSpeed = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                highSpeed = true;
                break;
            default:
                break;
        }
        return highSpeed;
    }
}
