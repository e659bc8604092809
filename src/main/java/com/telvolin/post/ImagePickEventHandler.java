/*
 * Otto subscribers for ImagePickActivity. A preview event opens ImagePreviewActivity for one path
 * with deletion turned off. A check change enforces the maxSize cap and updates the selection
 * counter in the title.
 */
package com.telvolin.post;

import android.content.Intent;

import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.PreviewImageEvent;
import com.telvolin.post.params.ImageCheckChangedEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

class ImagePickEventHandler {
	
	final ImagePickActivity activity;
	
	ImagePickEventHandler(ImagePickActivity activity) {
		this.activity = activity;
	}
	
	@Subscribe
	public void onImageAdded(PreviewImageEvent args) {
		Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(args.getText());
		intent.putExtra("extra_image_list", paths);
		intent.putExtra("extra_show_delete", false);
		activity.startActivity(intent);
	}
	
	@Subscribe
	public void onImageSelectionChanged(ImageCheckChangedEvent holder) {
		List<String> paths = new ArrayList<String>(this.activity.gridAdapter.getSelectedPaths());
		// The cap only blocks checking. With maxSize 9 and 9 paths selected, checking another
		// shows the warning and redraws the grid from the unchanged selection. Unchecking at 9
		// still goes through.
		if(paths.size() == this.activity.maxSize  && holder.isChecked()) {
			CommonUtils.showToast(this.activity, this.activity.getString(R.string.warn_select_at_most));
			this.activity.gridAdapter.notifyDataSetChanged();
			return;
		}
		this.activity.gridAdapter.updateSelection(holder.getPath(), holder.isChecked());
		String text = this.activity.getString(R.string.select_title);
		// With 3 of 9 selected the title reads the select_title text followed by "(3/9)".
		this.activity.titleText.setText(text + "(" + this.activity.gridAdapter.getSelectedPaths().size() + "/" + this.activity.maxSize + ")");
	}
	
}
