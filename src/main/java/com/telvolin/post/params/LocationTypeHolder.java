package com.telvolin.post.params;

import com.telvolin.post.LocationSelectorActivity.LocationType;

public class LocationTypeHolder {
	private LocationType locationType;

	private LocationTypeHolder() {
	}

	/**
	 * Wraps one LocationSelectorActivity.LocationType, which stays fixed once of() returns.
	 */
	public static LocationTypeHolder of(LocationType type) {
		LocationTypeHolder holder = new LocationTypeHolder();
		holder.locationType = type;

		return holder;
	}

	public LocationType getLocationType() {
		return locationType;
	}
}
