/*
 * Same shape as CitySelectedEvent but a separate type, so code handling it can tell the two apart
 * by class alone.
 */
package com.telvolin.post.params;

import com.telvolin.main.model.region.City;

public class DirectCitySelectedEvent {
	private City city;

	private DirectCitySelectedEvent() {
	}

	public static DirectCitySelectedEvent of(City city) {
		DirectCitySelectedEvent holder = new DirectCitySelectedEvent();
		holder.city = city;

		return holder;
	}

	public City getCity() {
		return city;
	}
}
