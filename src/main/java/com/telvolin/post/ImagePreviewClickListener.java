/*
 * Handles the preview screen's buttons. Back posts CloseImagePreviewEvent on the main bus. Delete
 * posts ImageDeletedEvent for the current page's path and drops that path from imagePaths. It then
 * finishes when no paths remain, or rebuilds the pager and repositions it.
 */
package com.telvolin.post;

import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.BusHolder;
import com.telvolin.post.params.CloseImagePreviewEvent;
import com.telvolin.post.params.ImageDeletedEvent;

class ImagePreviewClickListener implements OnClickListener {
	
	final ImagePreviewActivity activity;
	
	ImagePreviewClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back :
			BusHolder.mainBus.post(CloseImagePreviewEvent.create());
			break;
		case R.id.image_preview_del :
			int pos = this.activity.viewPager.getCurrentItem();
			String path = this.activity.imagePaths.get(pos);
			BusHolder.mainBus.post(ImageDeletedEvent.of(path));
			this.activity.imagePaths.remove(path);
			if(this.activity.imagePaths.isEmpty()) {
				this.activity.finish();
				return;
			}
			// The pager adapter copies the path list when it is built, so a new adapter is needed
			// to reflect the removal.
			ImagePreviewPagerAdapter adapter = new ImagePreviewPagerAdapter(this.activity, this.activity, this.activity.imagePaths);
			this.activity.viewPager.setAdapter(adapter);
			// With 3 images, deleting page 0 stays on page 0 and shows "1/2". Deleting page 2
			// leaves 2 paths, so it moves to page 1 and shows "2/2".
			if(pos < this.activity.imagePaths.size()) {
				this.activity.viewPager.setCurrentItem(pos);
				if(pos == 0) {
					this.activity.pageIndicator.setText("1/" + this.activity.imagePaths.size());
				}
			} else if( pos > 0) {
				this.activity.viewPager.setCurrentItem(pos - 1);
				this.activity.pageIndicator.setText("" + pos + "/" + this.activity.imagePaths.size());
			} else {
				this.activity.pageIndicator.setText("1/" + this.activity.imagePaths.size());
			}
			break;
		}
	}

}
