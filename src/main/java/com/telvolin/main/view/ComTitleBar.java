package com.telvolin.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.R;

/**
 * The shared title bar of telvolin_base: a back button on the left, the screen title in the
 * middle and an optional text button on the right.
 */
public class ComTitleBar extends RelativeLayout {

	public View leftContainer;
	public TextView centerTitle;
	public View rightContainer;
	public TextView rightTextButton;

	public ComTitleBar(Context context) {
		this(context, null);
	}

	public ComTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_com_title_bar, this, true);
		leftContainer = findViewById(R.id.title_left_ll);
		centerTitle = (TextView) findViewById(R.id.title_center_tv);
		rightContainer = findViewById(R.id.title_right_ll);
		rightTextButton = (TextView) findViewById(R.id.title_right_tv);
	}

	/**
	 * For screens whose own layout carries their title bar: the shared one is put away.
	 */
	public void init() {
		hide();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void setCenterTitleText(int resId) {
		centerTitle.setText(resId);
	}

	public void setCenterTitleText(String title) {
		centerTitle.setText(title);
	}

	public void setLeft_btnClickListener(OnClickListener listener) {
		leftContainer.setOnClickListener(listener);
	}

	public void setRight_btnClickeListener(OnClickListener listener) {
		rightContainer.setOnClickListener(listener);
	}

	public void setTitleRightBtnGone() {
		rightContainer.setVisibility(View.GONE);
	}
}
