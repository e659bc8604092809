// Stand-in for the photo-view library's attacher, for its tap listener types (outside code, no
// registry serves it).
package com.appswift.widget;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0..1) of the displayed drawable's width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        /** x and y are view coordinates in pixels. */
        void onViewTap(View view, float x, float y);
    }
}
