/*
 * List header row that, when tapped, posts BrandNoLimitPickedEvent carrying the car type and brand
 * type its owner set. It becomes its own click listener once inflation finishes, so the setters
 * must run before a tap, and unset values travel in the event as null.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolin.BusHolder;
import com.telvolin.main.args.BrandNoLimitPickedEvent;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.fragment.BrandFilterFragment.BrandType;

public class CarListIgnoreHeaderView extends LinearLayout implements View.OnClickListener {

	public CarListIgnoreHeaderView(Context context) {
		this(context, null);
	}

	public CarListIgnoreHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Both stay null until the matching setter runs.
	 */
	private CarType carType;
	private BrandType brandType;

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(BrandNoLimitPickedEvent.of(carType, brandType));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnClickListener(this);
	}

	public void setCarType(CarType carType) {
		this.carType = carType;
	}

	public void setBrandType(BrandType brandType) {
		this.brandType = brandType;
	}

}
