package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.args.PreviewImageEvent;
import com.telvolin.post.params.ImageCheckChangedEvent;

/**
 * One cell of the image picker grid: the image and its tick. A tap on the image asks for a
 * preview (PreviewImageEvent); a tap on the tick asks to add or remove the path
 * (ImageCheckChangedEvent).
 */
public class ImagePickGridItemView extends FrameLayout implements View.OnClickListener {

	private ImageView imageView;
	private CheckBox checkBox;
	private String path;

	public ImagePickGridItemView(Context context) {
		this(context, null);
	}

	public ImagePickGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = (ImageView) findViewById(R.id.image_pick_item_image);
		checkBox = (CheckBox) findViewById(R.id.image_pick_item_check);
		imageView.setOnClickListener(this);
		checkBox.setOnClickListener(this);
	}

	public void bind(String path, boolean checked) {
		// A recycled cell that shows another path is cleared before the new image loads.
		if (!path.equals(this.path)) {
			imageView.setImageResource(R.drawable.ic_default);
			int size = getResources().getDimensionPixelSize(R.dimen.upload_image_thumbnail_width);
			ImageManager.showImageScaled(imageView, path, size, size, true);
		}
		this.path = path;
		checkBox.setChecked(checked);
	}

	@Override
	public void onClick(View v) {
		if (v == checkBox) {
			// The box has already toggled: its new state is the wish. A refused add is undone by
			// the grid redrawing from the selection.
			BusHolder.mainBus.post(ImageCheckChangedEvent.of(path, checkBox.isChecked()));
		} else {
			BusHolder.mainBus.post(PreviewImageEvent.of(path));
		}
	}
}
