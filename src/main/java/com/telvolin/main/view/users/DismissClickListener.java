/*
 * Click handler that closes the AlertDialog it was built with, keeping alongside it the list item
 * view that was passed in.
 */
package com.telvolin.main.view.users;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PostOnsaleListItemView listItemView;
    final AlertDialog dialog;

    DismissClickListener(PostOnsaleListItemView listItemView, AlertDialog dialog) {
        this.listItemView = listItemView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
