/*
 * Listener for the "cancel" button of the partial-upload dialog: it only closes the dialog, so no
 * post or reply is sent with the images that did upload.
 */
package com.telvolin.bbs;

import android.view.View;

import com.telvolin.main.fragment.alert.AlertMessageFrament;

final class CancelUploadClickListener implements View.OnClickListener {

    private final ImageUploadListener parent;
    private final AlertMessageFrament dialog;

    CancelUploadClickListener(ImageUploadListener parent, AlertMessageFrament dialog) {

        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.closeFragment();
    }
}
