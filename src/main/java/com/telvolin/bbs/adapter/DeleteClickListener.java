/*
 * Listener for the dialog's delete button. It passes the adapter's current bbsId, with the
 * adapter's activity, to BBSDataLoader.requestTopicDetail, then dismisses the dialog.
 */
package com.telvolin.bbs.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.bbs.BBSDataLoader;

class DeleteClickListener implements View.OnClickListener {
    final BbsListAdapter adapter;
    final AlertDialog dialog;

    DeleteClickListener(BbsListAdapter adapter, AlertDialog dialog) {
        super();
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // bbsId is the id stored when the header was last bound.
        new BBSDataLoader(adapter.activity).requestTopicDetail(adapter.bbsId);
        dialog.dismiss();
    }
}
