/*
 * Click handler for the server switch. It reads the Boolean tag, shows the opposite icon, saves
 * the opposite server choice through the manager, and then stores the flipped value back in the
 * tag.
 */
package com.telvolin.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

class ServerToggleListener implements View.OnClickListener {
    final DebugDialogManager owner;
    final Activity activity;

    ServerToggleListener(DebugDialogManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        owner.setToggleIcon(activity, !((Boolean) v.getTag()), (ImageView) v);
        owner.setServerMode(!((Boolean) v.getTag()));
        v.setTag(!((Boolean) v.getTag()));
    }
}
