package com.telvolin.post.params;

import com.telvolin.main.model.region.City;

/**
 * Built only through of(); the city is never changed after that.
 */
public class CitySelectedEvent {
	private City model;

	private CitySelectedEvent() {
	}

	public static CitySelectedEvent of(City model) {
		CitySelectedEvent holder = new CitySelectedEvent();
		holder.model = model;

		return holder;
	}

	public City getModel() {
		return model;
	}
}
