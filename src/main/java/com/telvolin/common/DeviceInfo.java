/*
 * Reads the device model, the OS release and the telephony device ID, and builds a JSON string
 * holding the Wi-Fi MAC and a device id.
 */
package com.telvolin.common;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeviceInfo {
	/**
	 * 获取设备型号
	 */
	public static String getDeviceModel() {
		// Build.MODEL is the end-user model string, not the device code name.
		return Build.MODEL;
	}

	/**
	 * 获取设备ID
	 */
	public static String getDeviceId(Context context) {
		// Null without the READ_PHONE_STATE permission and on devices without telephony.
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * 获取操作系统版本
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备信息<br/>
	 */
	public static String getDeviceInfoJson(Context context) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			String deviceId = null;
			// Any failure reading the device ID is swallowed here, so the fallbacks below still
			// run.
			try {
				deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String macAddr = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getMacAddress();
			// A null MAC leaves out the mac key, since org.json's put removes the key for a null
			// value.
			jsonObj.put("mac", macAddr);
			// The device id falls back to the MAC, and then to ANDROID_ID, whenever the value so
			// far is null or empty.
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = macAddr;
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			jsonObj.put("device_id", deviceId);
			return jsonObj.toString();
		} catch (Exception e) {
			// Any other failure makes the method return null.
			e.printStackTrace();
		}
		return null;
	}
}
