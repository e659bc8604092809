/*
 * Sets one Umeng key on both the analytics config and the update agent, so the two report under
 * the same key.
 */
package com.telvolin.main.analytics;

import com.telvolin.main.config.AppKeys;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.update.UmengUpdateAgent;

public class UmengConfig {

    /**
     * Chooses which Umeng app key analytics and update checks use.
     */
    public static void applyAppKey(boolean ifRealAppKey) {
        // True selects AppKeys.apiSecret; false selects AppKeys.apiKey.
        if (ifRealAppKey) {
            AnalyticsConfig.setAppkey(AppKeys.apiSecret);
            UmengUpdateAgent.setAppkey(AppKeys.apiSecret);
        } else {
            AnalyticsConfig.setAppkey(AppKeys.apiKey);
            UmengUpdateAgent.setAppkey(AppKeys.apiKey);
        }
    }


}
