/*
 * A tap on the photo itself closes the image viewer activity through the pager adapter that owns
 * this listener.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.appswift.widget.PhotoViewAttacher.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {
    final ImagePagerAdapter owner;

    PhotoTapListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        owner.activity.finish();
    }
}
