/*
 * Receives the result of the Umeng update check. When a newer version is available, it writes that
 * version into the settings screen's version label. Any other result leaves the label unchanged.
 */
package com.telvolin.main.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingsUmengUpdateListener implements UmengUpdateListener {
    final SettingsActivity activity;

    SettingsUmengUpdateListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateResponse) {
        // 0: a newer version is available
        if (i == 0) {
            activity.versionText.setText("发现新版本v" + updateResponse.version);
        }
    }
}
