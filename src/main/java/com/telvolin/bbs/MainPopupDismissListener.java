package com.telvolin.bbs;

import android.widget.PopupWindow;

/**
 * Clears the activity's popupWindow reference after the popup is dismissed.
 */
class MainPopupDismissListener implements PopupWindow.OnDismissListener {
    final BBSMainActivity activity;

    MainPopupDismissListener(BBSMainActivity bbsmainactivity) {
        activity = bbsmainactivity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow = null;
    }
}
