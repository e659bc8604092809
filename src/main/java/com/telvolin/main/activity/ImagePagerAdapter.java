/*
 * Pager adapter for the full-screen image viewer. Each page inflates a zoomable photo view, loads
 * its image URL through ImageManager and closes the activity on a tap on the photo or on the view.
 * The URL list is copied once at construction, and its size sets the page count.
 */
package com.telvolin.main.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.appswift.widget.PhotoView;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.SectionPositionMapper;

import java.util.ArrayList;
import java.util.List;

class ImagePagerAdapter extends PagerAdapter implements
        SectionPositionMapper {

    private Context context;
    private List<String> images = new ArrayList<>();
    final ImageViewActivity activity;

    public ImagePagerAdapter(ImageViewActivity activity, Context context, List<String> sources) {
        this.activity = activity;
        this.context = context;
        // The URLs are copied into this adapter's own list, so later changes to the caller's list
        // do not alter the page count the pager was given.
        images.clear();
        images.addAll(sources);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to the same drawable resource.
        return R.drawable.tipbj;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View viewLayout = View.inflate(context,
                R.layout.image_view_pager_item, null);

        PhotoView imageView = (PhotoView) viewLayout.findViewById(R.id.imageView_imageViewPane);
        imageView.setOnPhotoTapListener(new PhotoTapListener(this));
        imageView.setOnViewTapListener(new PhotoViewTapListener(this));
        ImageManager.showThumbnail(imageView, images.get(position));
        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
