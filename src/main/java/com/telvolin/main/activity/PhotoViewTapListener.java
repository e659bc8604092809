/*
 * A tap anywhere on the photo view closes the image viewer activity, reached through the pager
 * adapter that owns this listener.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.appswift.widget.PhotoViewAttacher.OnViewTapListener;

class PhotoViewTapListener implements OnViewTapListener {
    final ImagePagerAdapter owner;

    PhotoViewTapListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        owner.activity.finish();
    }
}
