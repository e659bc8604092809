/*
 * Plain LinearLayout row for the subscribed-cars list, adding only the two standard view
 * constructors and no behaviour of its own.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SubscribeCarsListItemView  extends LinearLayout {

	public SubscribeCarsListItemView(Context context) {
		this(context,null);
	}

	public SubscribeCarsListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
