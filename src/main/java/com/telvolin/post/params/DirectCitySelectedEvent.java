package com.telvolin.post.params;

import com.telvolin.main.model.region.City;

public class DirectCitySelectedEvent {
	private City model;

	private DirectCitySelectedEvent() {
	}

	/**
	 * Holds one city, set only here and never changed afterwards.
	 */
	public static DirectCitySelectedEvent of(City model) {
		DirectCitySelectedEvent holder = new DirectCitySelectedEvent();
		holder.model = model;

		return holder;
	}

	public City getModel() {
		return model;
	}
}
