/*
 * Forwards analytics events to Umeng's MobclickAgent: bare, with one value under the key "type",
 * or with a map the caller builds.
 */
package com.telvolin.main.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsHelper {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventWithType(Context context, String eventId, String typeVal) {
        // The single value is sent as the map {type=typeVal}.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", typeVal);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void onEventWithMap(Context context, String eventId, HashMap map){
        MobclickAgent.onEvent(context, eventId, map);
    }


}
