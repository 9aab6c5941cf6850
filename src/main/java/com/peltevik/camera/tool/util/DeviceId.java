/*
 * Picks a device identifier once per process and caches it in a static field. It tries the
 * telephony device id first, then the Wi-Fi MAC address, then a random string.
 */
package com.peltevik.camera.tool.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceId {

	private static String deviceId = "";
	/**
	 * 加载设备标识（IMEI、MAC地址或随机生成）
	 * @param context
	 */
	public static void loadDeviceId(Context context){
		// Once deviceId is non-empty, later calls return at once, so the first successful source
		// wins for the life of the process.
		if(deviceId.length()<=0){
			TelephonyManager telephonyManager = 
					(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);//取出IMEI
			deviceId = telephonyManager.getDeviceId();
			// Both fallbacks treat null and the empty string alike as "not available".
			if(deviceId==null||deviceId.equals("")){
				// 系统没有读取到设备号
				WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);//获取当前的WIFI接入点MAC地址
				deviceId  = wifiManager.getConnectionInfo().getMacAddress();
				if(deviceId==null||deviceId.equals("")){
					deviceId = generateRandomId();
				}
			}
		}
	}

	private static String generateRandomId() {
		// Builds the id as the prefix "88" followed by thirteen rounds of appending abs(nextInt())
		// % 10.
		String resultId = "88";

		Random rand = new Random();
		for(int index=0;index<13;index++){
			resultId += String.valueOf(Math.abs(rand.nextInt()) % 10);
		}
		return resultId;
	}

	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

}
