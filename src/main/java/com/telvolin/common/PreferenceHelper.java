/*
 * Static wrapper over the default SharedPreferences and over the Resources of the context passed
 * to init. Every get and put dereferences prefs, so init has to run first.
 */
package com.telvolin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

public class PreferenceHelper {

	private static SharedPreferences prefs = null;
	private static Resources resources = null;
	
	public static Resources getResources(){
		return resources;
	}
	
	public static void init(Context context) {
		// Once both fields are set, later calls are ignored and the first context's objects stay
		// in use.
		if(resources == null || prefs == null){
			resources = context.getResources();
			prefs = PreferenceManager.getDefaultSharedPreferences(context
					.getApplicationContext());
		}
	}
	
	public static void putInt(String key, int value) {
		// commit writes to disk synchronously, so each put blocks the calling thread.
		prefs.edit().putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}
	
	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
}
