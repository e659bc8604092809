/*
 * Shows one of four title views inside a frame, picked by the Tab passed to selectTab, and hides
 * the others with GONE.
 */
package com.telvolin.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telvolin.R;
import com.telvolin.main.enums.Tab;

/**
 * 主界面的标题栏：每个标签一个标题，只显示当前标签的那个。
 */
public class TitleBarContainer extends FrameLayout {

	private View carsTitle;
	private View followsTitle;
	private View chatsTitle;
	private View selfTitle;

	public TitleBarContainer(Context context) {
		this(context, null);
	}

	public TitleBarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Each id must exist in the inflated layout, or selectTab would call a method on a null
		// view.
		carsTitle = findViewById(R.id.title_bar_cars);
		followsTitle = findViewById(R.id.title_bar_follows);
		chatsTitle = findViewById(R.id.title_bar_chats);
		selfTitle = findViewById(R.id.title_bar_self);
	}

	/**
	 * Call only after onFinishInflate has found the views; a Tab matching none of the four, or
	 * null, hides all of them.
	 */
	public void selectTab(Tab tab) {
		carsTitle.setVisibility(tab == Tab.CARS ? View.VISIBLE : View.GONE);
		followsTitle.setVisibility(tab == Tab.FOLLOWS ? View.VISIBLE : View.GONE);
		chatsTitle.setVisibility(tab == Tab.CHATS ? View.VISIBLE : View.GONE);
		selfTitle.setVisibility(tab == Tab.SELF ? View.VISIBLE : View.GONE);
	}
}
