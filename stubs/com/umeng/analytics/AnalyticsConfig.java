// Stand-in for the Umeng analytics configuration (an analytics service; outside code, no registry
// serves it).
package com.umeng.analytics;

public class AnalyticsConfig {
    static String appkey;

    public static void setAppkey(String key) {
        appkey = key;
    }
}
