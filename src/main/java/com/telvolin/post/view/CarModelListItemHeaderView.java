/*
 * Group header of the model list, showing one manufacturer's name. onFinishInflate must find
 * nameText before bind() writes to it.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.main.model.car.CarManufacturer;

/**
 * 车系列表的分组头：厂商名。
 */
public class CarModelListItemHeaderView extends LinearLayout {

	private TextView nameText;

	public CarModelListItemHeaderView(Context context) {
		super(context);
	}

	public CarModelListItemHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.name);
	}

	/**
	 * Keeps no reference to the manufacturer; only its name is copied into the text.
	 */
	public void bind(CarManufacturer manufacturer) {
		nameText.setText(manufacturer.getManufacturerName());
	}
}
