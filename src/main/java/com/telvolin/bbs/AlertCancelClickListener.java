/*
 * Click handler for an alert's cancel button. A click only closes the given AlertMessageFrament;
 * the ImageUploadCallback passed in is stored but not read here.
 */
package com.telvolin.bbs;

import android.view.View;

import com.telvolin.main.fragment.alert.AlertMessageFrament;

class AlertCancelClickListener implements View.OnClickListener {
    final ImageUploadCallback outer;
    final AlertMessageFrament alertFragment;

    AlertCancelClickListener(ImageUploadCallback outer, AlertMessageFrament fragment) {
        this.outer = outer;
        alertFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        alertFragment.closeFragment();
    }
}
