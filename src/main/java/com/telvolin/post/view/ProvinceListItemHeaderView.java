/*
 * Shows the title of a header row in the province list; onFinishInflate finds the title view, so
 * setTitleText only works once inflation has finished.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.R;

public class ProvinceListItemHeaderView extends LinearLayout {

	private TextView titleText;

	public ProvinceListItemHeaderView(Context context) {
		this(context, null);
	}

	public ProvinceListItemHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.city_char_text);
	}
}
