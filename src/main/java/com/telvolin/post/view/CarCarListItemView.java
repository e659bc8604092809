/*
 * Shows one car configuration as a list row. onFinishInflate must run first to find nameText and
 * make the row clickable. bind() must run before any tap, since onClick reads the config it
 * stores.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.post.params.CarSelectedEvent;

/**
 * 车款列表的一行：车款名；点击发出 CarSelectedEvent（车款 id、车款名）。
 */
public class CarCarListItemView extends LinearLayout implements View.OnClickListener {

	private TextView nameText;
	private CarConfig car;

	public CarCarListItemView(Context context) {
		super(context);
	}

	public CarCarListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.name);
		setOnClickListener(this);
	}

	public void bind(CarConfig car) {
		this.car = car;
		nameText.setText(car.getCarName());
	}

	@Override
	public void onClick(View v) {
		// The id is passed first and the name second, so receivers read them through getFirst()
		// and getSecond().
		BusHolder.mainBus.post(CarSelectedEvent.of(car.getCarId(), car.getCarName()));
	}
}
