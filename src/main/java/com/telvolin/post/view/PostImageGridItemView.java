/*
 * Shows one cell of the post's image grid and reports taps on it to the main bus. The constructor
 * inflates the cell layout into this view, reads the thumbnail size from dimensions, and listens
 * to its own clicks. bind stores the model and draws either the selected image or the default
 * picture; onClick then posts the path or an upload request based on that model.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.TextHolder;
import com.telvolin.common.ImageManager;
import com.telvolin.main.args.UploadPhotoEvent;
import com.telvolin.post.model.ImageModel;
import com.telvolin.post.model.ImageModel.Imagetype;

public class PostImageGridItemView extends FrameLayout implements View.OnClickListener {

	private ImageView imageView;
	private ImageModel imageModel;

	private int thumbnailHeight;
	private int thumbnailWidth;

	public PostImageGridItemView(Context context) {
		this(context, null);
	}

	public PostImageGridItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PostImageGridItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The layout is attached directly to this FrameLayout, so the image lookup below finds its
		// child.
		inflate(context, R.layout.post_image_grid_item, this);

		imageView = (ImageView) findViewById(R.id.post_image_grid_item_image);
		Resources resources = getResources();
		// Size is read once in pixels and reused for every local image this cell loads.
		thumbnailWidth = resources.getDimensionPixelSize(R.dimen.upload_image_thumbnail_width);
		thumbnailHeight = resources.getDimensionPixelSize(R.dimen.upload_image_thumbnail_height);

		setOnClickListener(this);
	}

	public void bind(ImageModel imageModel) {
		this.imageModel = imageModel;

		if (imageModel.getType() == Imagetype.SELECTED) {
			// The default is set first, so a reused cell shows the default until the new image is
			// set rather than the previous picture.
			imageView.setImageResource(R.drawable.ic_default);
			String path = imageModel.getPath();
			// A path starting with "http" goes to showThumbnail; any other path, such as a local
			// file, is scaled with height passed before width. A null path throws
			// NullPointerException.
			if (path.startsWith("http")) {
				ImageManager.showThumbnail(imageView, path);
			} else {
				ImageManager.showImageScaled(imageView, imageModel.getPath(), thumbnailHeight, thumbnailWidth, true);
			}
		} else {
			imageView.setImageResource(R.drawable.ic_default);
		}
	}

	@Override
	public void onClick(View v) {
		// Throws NullPointerException if clicked before bind. A selected image posts its path; any
		// other type posts UploadPhotoEvent.
		if (imageModel.getType() == Imagetype.SELECTED) {
			BusHolder.mainBus.post(TextHolder.of(imageModel.getPath()));
		} else {
			BusHolder.mainBus.post(UploadPhotoEvent.create());
		}
	}
}
