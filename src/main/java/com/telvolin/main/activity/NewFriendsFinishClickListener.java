/*
 * Click handler that only finishes the new friends activity; the activity reference is its only
 * field.
 */
package com.telvolin.main.activity;

import android.view.View;

class NewFriendsFinishClickListener implements View.OnClickListener {
    final NewFriendsActivity activity;

    NewFriendsFinishClickListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
