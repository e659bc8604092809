/*
 * Pager adapter for a car's photos: setImages copies the URLs into its own list, and each page
 * inflates a clickable view that loads a thumbnail and may show an overlay.
 */
package com.telvolin.main.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.telvolin.R;
import com.telvolin.common.ImageManager;

import java.util.ArrayList;
import java.util.List;

class CarImagePagerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * Package-visible so ImagePageClickListener can hand this same list, with the clicked
	 * position, to the image viewer event.
	 */
	List<String> images = new ArrayList<String>();
	private final CarDetailsActivity activity;

	public CarImagePagerAdapter(CarDetailsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void setImages(List<String> images) {
		this.images.clear();
		this.images.addAll(images);
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		View view = View.inflate(context, R.layout.image_pager_item, null);
		view.setOnClickListener(new ImagePageClickListener(this, arg1));
		ImageView imageView = (ImageView) view
				.findViewById(R.id.image);
		ImageView ysc = (ImageView) view
				.findViewById(R.id.ysc);
		// The ysc overlay shows only when a post is loaded and reports isYsc; pages built before
		// the post arrives render without it.
		if (activity.post != null && activity.post.isYsc()) {
			ysc.setVisibility(View.VISIBLE);
		} else {
			ysc.setVisibility(View.GONE);
		}
		imageView.setScaleType(ScaleType.CENTER_CROP);
		ImageManager.showThumbnail(imageView, images.get(arg1));

		((ViewPager) arg0).addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the inflated view itself as the page key, so an identity check
		// is enough.
		return arg0 == arg1;
	}
}
