/*
 * Shows one car model under its manufacturer and reports taps on the main bus. onFinishInflate
 * finds nameText and makes the row clickable. bind() stores the model, the manufacturer and the
 * car type that onClick later sends, so it must run before any tap.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;
import com.telvolin.post.params.ModelItemClickEvent;

/**
 * 车系列表的一行：车系名，选中的为蓝色；点击发出 ModelItemClickEvent（车型类别、车系名、厂商名）。
 */
public class CarModelListItemContentView extends LinearLayout implements View.OnClickListener {

	private TextView nameText;
	private CarModel model;
	private CarManufacturer manufacturer;
	private CarType carType;

	public CarModelListItemContentView(Context context) {
		super(context);
	}

	public CarModelListItemContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.name);
		setOnClickListener(this);
	}

	/**
	 * The manufacturer is passed in separately rather than read from the model. It is the only
	 * source of the event's third value.
	 */
	public void bind(CarModel model, CarManufacturer manufacturer, boolean selected, CarType carType) {
		this.model = model;
		this.manufacturer = manufacturer;
		this.carType = carType;
		nameText.setText(model.getModelName());
		// Only the text colour marks the selected row; nothing else on the row changes.
		nameText.setTextColor(selected ? Color.parseColor("#2e96c2") : Color.parseColor("#404040"));
	}

	@Override
	public void onClick(View v) {
		// The event holds strings taken at tap time from the stored model and manufacturer. Later
		// changes to those objects are not carried by an event already posted.
		BusHolder.mainBus.post(ModelItemClickEvent.of(carType, model.getModelName(),
				manufacturer.getManufacturerName()));
	}
}
