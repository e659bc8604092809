package com.telvolin.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.telvolin.BusHolder;
import com.telvolin.bbs.model.BBS;
import com.telvolin.main.args.OpenUserHomeEvent;

class BBSDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final BBSDetailsActivity activity;

    BBSDetailsItemClickListener(BBSDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of bbsList indexes; for example, position 1 opens
        // bbsList[0]. An OpenUserHomeEvent for the author is posted.
        if (position < 1) {
            return;
        }
        BBS bbsDetails = activity.bbsList.get(position - 1);
        BusHolder.mainBus.post(OpenUserHomeEvent.of(bbsDetails.getUser()));
    }
}
