/*
 * Hides the soft keyboard of the activity's nameEdit when clicked. PerfectUserInfoActivity
 * attaches it to the avatar container.
 */
package com.telvolin.register;

import android.view.View;

import com.telvolin.common.CommonUtils;

class ClearNameClickListener implements View.OnClickListener {

    final PerfectUserInfoActivity activity;

    ClearNameClickListener(PerfectUserInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CommonUtils.setSoftInputVisible(activity.nameEdit,false);
    }
}
