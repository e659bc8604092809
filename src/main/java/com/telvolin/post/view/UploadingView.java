/*
 * Shows an upload as a clipped progress image, a message and a spinning icon. onFinishInflate
 * finds the views, sets the clip level to zero and starts the rotation; setProgress and setMessage
 * update the view after that.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.R;

public class UploadingView extends LinearLayout {

	private TextView messageText;
	private ImageView loadingIcon;
	private ImageView progressImage;
	private ClipDrawable progressDrawable;

	public UploadingView(Context context) {
		this(context, null);
	}

	public UploadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		loadingIcon = (ImageView) findViewById(R.id.uploading_icon);

		progressImage = (ImageView) findViewById(R.id.uploading_progress_image);
		// The image's background must be a ClipDrawable, or this cast throws ClassCastException
		// during inflation.
		progressDrawable = (ClipDrawable) progressImage.getBackground();
		progressDrawable.setLevel(0);

		messageText = (TextView) findViewById(R.id.message_text);

		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.clock_rotate_anim);
		loadingIcon.startAnimation(animation);
		animation.startNow();
	}

	public void setMessage(CharSequence message) {
		messageText.setText(message);
	}

	public void setProgress(int progress) {
		// ClipDrawable levels run from 0 to 10000, so progress 0 to 100 covers the full range; 50
		// gives level 5000 and shows half the image.
		progressDrawable.setLevel(progress * 100);
	}
}
