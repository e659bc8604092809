/*
 * Opens the image viewer for a tapped pager page by posting the adapter's image list, with that
 * page's position, on the main Otto bus.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.BusHolder;
import com.telvolin.main.args.ViewImagesEvent;

class ImagePageClickListener implements OnClickListener {
	private final CarImagePagerAdapter adapter;
	private final int position;

	ImagePageClickListener(CarImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		BusHolder.mainBus.post(ViewImagesEvent.of(adapter.images, position));
	}

}
