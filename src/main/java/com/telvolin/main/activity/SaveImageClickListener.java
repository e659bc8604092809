/*
 * Each click starts a new SaveImageTask, so clicking again downloads the current page's image
 * again.
 */
package com.telvolin.main.activity;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    SaveImageClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SaveImageTask(this).execute();
    }
}
