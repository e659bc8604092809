// Stand-in for the Umeng analytics agent (an analytics service; outside code, no registry serves
// it). Nothing is sent anywhere; with debug mode on, each call is logged (tag "MobclickAgent").
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * No crash handler is installed here, unlike the Umeng agent, which records uncaught
     * exceptions when this is on; the call only writes a log line.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        log("catchUncaughtExceptions " + enabled);
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        log("onEvent " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        log("onEventValue " + eventId + " " + map + " " + value);
    }

    public static void onEventDuration(Context context, String eventId, long duration) {
        log("onEventDuration " + eventId + " " + duration);
    }

    private static void log(String line) {
        if (debugMode) {
            Log.d(TAG, line);
        }
    }
}
