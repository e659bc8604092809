/*
 * Event wrapping one City, built only through of. The city is not checked, so it may be null.
 */
package com.telvolin.post.params;

import com.telvolin.main.model.region.City;

public class CitySelectedEvent {
	private City city;

	private CitySelectedEvent() {
	}

	public static CitySelectedEvent of(City city) {
		CitySelectedEvent holder = new CitySelectedEvent();
		holder.city = city;

		return holder;
	}

	public City getCity() {
		return city;
	}
}
