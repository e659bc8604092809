/*
 * Once the layout is inflated, gives the share button a SelfClickListener built with this bar; the
 * bar itself keeps no state.
 */
package com.telvolin.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telvolin.R;

/**
 * “我的”标签的标题栏，右侧的分享按钮打开分享车源的对话框。
 */
public class TitleBarSelf extends RelativeLayout {

	public TitleBarSelf(Context context) {
		this(context, null);
	}

	public TitleBarSelf(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.title_bar_self_share).setOnClickListener(new SelfClickListener(this));
	}
}
