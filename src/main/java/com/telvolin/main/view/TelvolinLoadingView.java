package com.telvolin.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvolin.R;

/**
 * The "loading" overlay that TelvolinBaseActivity puts over its screen: a turning icon and a
 * line of text. Hidden, it leaves its parent, as the activity builds a new one each time.
 */
public class TelvolinLoadingView extends LinearLayout {

	private ImageView loadingIcon;
	private boolean showing;

	public TelvolinLoadingView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_telvolin_loading, this, true);
		loadingIcon = (ImageView) findViewById(R.id.loading_image);
		setVisibility(View.GONE);
	}

	public boolean isShowing() {
		return showing;
	}

	public void show() {
		showing = true;
		setVisibility(View.VISIBLE);
		loadingIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.clock_rotate_anim));
	}

	public void hide() {
		showing = false;
		loadingIcon.clearAnimation();
		setVisibility(View.GONE);
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
