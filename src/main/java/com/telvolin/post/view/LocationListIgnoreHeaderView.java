package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolin.BusHolder;
import com.telvolin.post.LocationSelectorActivity;
import com.telvolin.post.params.LocationNoLimitPickedEvent;

/**
 * The "no limit" row on top of the province list (whole country) or the city list (whole
 * province), shown when the selector filters the car list. A tap posts its location type.
 */
public class LocationListIgnoreHeaderView extends LinearLayout implements View.OnClickListener {

	private LocationSelectorActivity.LocationType locationType;

	public LocationListIgnoreHeaderView(Context context) {
		this(context, null);
	}

	public LocationListIgnoreHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setLocationType(LocationSelectorActivity.LocationType locationType) {
		this.locationType = locationType;
	}

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(LocationNoLimitPickedEvent.of(locationType));
	}
}
