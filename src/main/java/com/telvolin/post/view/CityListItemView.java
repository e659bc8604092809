/*
 * A city row. onFinishInflate finds the name text and makes the row clickable. bind() stores the
 * city and sets the colour and tick. A tap posts the stored city, so bind() must run before any
 * tap.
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
import com.telvolin.main.model.region.City;
import com.telvolin.post.params.CitySelectedEvent;

/**
 * A row of the city panel of the location selector. A tap chooses the city.
 */
public class CityListItemView extends LinearLayout implements View.OnClickListener {

	private TextView nameText;
	private City city;

	public CityListItemView(Context context) {
		// Delegates so both constructors share one path.
		this(context, null);
	}

	public CityListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Colours and marks the row like ProvinceListItemView does.
	 */
	public void bind(City city, boolean selected) {
		this.city = city;
		nameText.setText(city.getName());
		if (selected) {
			nameText.setTextColor(Color.parseColor("#2e96c2"));
			// The tick view is looked up again on every bind() rather than kept in a field.
			findViewById(R.id.city_item_checked).setVisibility(View.VISIBLE);
		} else {
			nameText.setTextColor(Color.parseColor("#404040"));
			// INVISIBLE hides the tick but keeps its space, so names line up whether or not a row
			// is selected.
			findViewById(R.id.city_item_checked).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Sends the city from the latest bind(); a row that was never bound would post a null
		// city.
		BusHolder.mainBus.post(CitySelectedEvent.of(city));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.city_name_text);
		setOnClickListener(this);
	}
}
