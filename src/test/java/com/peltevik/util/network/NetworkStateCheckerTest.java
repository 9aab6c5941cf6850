/*
 * Checks how NetworkStateChecker.getNetworkState reads the connection, by loading Robolectric's
 * shadow ConnectivityManager and TelephonyManager with made-up NetworkInfo records before each
 * call. The tests cover Wi-Fi, mobile data classed as 2G or 3G by the telephony network type with
 * a WAP proxy flag from the APN name, and no active network.
 */
package com.peltevik.util.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Detailed state, coarse state and the available flag all follow up, and the subtype is fixed
     * at 0, so the mobile test varies only the TelephonyManager network type.
     */
    private static NetworkInfo info(int type, boolean up) {
        return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, up, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void wifi() {
        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, true));
        NetworkState state = NetworkStateChecker.getNetworkState(context);
        assertTrue(state.connected && state.wifi);
        assertFalse(state.mobile2G || state.mobile3G);
    }

    @Test
    public void mobileIsClassedByNetworkTypeAndWapApnUsesTheProxy() {
        NetworkInfo mobile = info(ConnectivityManager.TYPE_MOBILE, true);
        // The extra info carries the APN name; CMWAP is expected to turn wapProxy on, and LTE
        // below to count as mobile3G.
        mobile.setExtraInfo("CMWAP");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        NetworkState state = NetworkStateChecker.getNetworkState(context);
        assertTrue(state.connected && state.mobile3G && state.wapProxy);
        assertFalse(state.wifi || state.mobile2G);

        // The same NetworkInfo object stays the active one and is changed in place, so the next
        // call sees EDGE and the lowercase cmnet APN: 2G, and no proxy.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        mobile.setExtraInfo("cmnet");
        state = NetworkStateChecker.getNetworkState(context);
        assertTrue(state.mobile2G);
        assertFalse(state.mobile3G || state.wapProxy);
    }

    @Test
    public void offline() {
        shadowOf(cm).setActiveNetworkInfo(null);
        // A disconnected Wi-Fi record is registered by type while no network is active, and
        // connected must still come out false.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
        assertFalse(NetworkStateChecker.getNetworkState(context).connected);
    }
}
