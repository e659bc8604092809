/*
 * Pages through a list of image paths with one PhotoView per page, and either tap listener
 * finishes the activity. Remote paths are shown through ImageManager.showThumbnail. Local files
 * show ic_loading until an ImageLoadTask decodes them. The paths are copied when the adapter is
 * built, so changing the list needs a new adapter.
 */
package com.telvolin.post;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.appswift.widget.PhotoView;
import com.appswift.widget.PhotoViewAttacher;
import com.telvolin.common.ImageManager;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewPagerAdapter extends PagerAdapter {
	
	private Context context;

	private List<String> photoPaths = new ArrayList<String>();
	
	final ImagePreviewActivity activity;
	
	public ImagePreviewPagerAdapter(ImagePreviewActivity activity, Context context, List<String> photoPaths) {
		super();
		this.activity = activity;
		this.context = context;
		this.photoPaths.clear();
		this.photoPaths.addAll(photoPaths);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The page object is the PhotoView itself, which lets destroyItem remove it directly and
		// lets isViewFromObject use plain identity.
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}

	@Override
	public int getCount() {
		return this.photoPaths.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		PhotoView image = new PhotoView(this.context);
		// The tap listeners hold this adapter only to reach its activity field.
		PhotoViewAttacher.OnPhotoTapListener photoListener = new ImagePreviewPhotoTapListener(this);
		image.setOnPhotoTapListener(photoListener);
		PhotoViewAttacher.OnViewTapListener viewListener = new ImagePreviewViewTapListener(this);
		image.setOnViewTapListener(viewListener);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String path = this.photoPaths.get(position);
		// The prefix test treats both "http" and "https" paths as remote; anything else is decoded
		// as a local file.
		if(path.startsWith("http")) {
			ImageManager.showThumbnail(image, path);
		} else {
			image.setImageResource(com.telvolin.post.R.drawable.ic_loading);
			// A new task starts each time the page is created, so a page destroyed and created
			// again decodes its file again.
			new ImageLoadTask(activity, image, this.photoPaths.get(position)).execute();
		}
		((ViewPager) container).addView(image);
		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}



}
