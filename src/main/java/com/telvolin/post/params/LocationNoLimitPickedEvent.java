/*
 * Immutable message that wraps one LocationType; the private constructor means instances come only
 * from of(), and nothing can change the type afterwards.
 */
package com.telvolin.post.params;

import com.telvolin.post.LocationSelectorActivity.LocationType;

public class LocationNoLimitPickedEvent {
	private LocationType locationType;

	private LocationNoLimitPickedEvent() {
	}

	/**
	 * Wraps one LocationSelectorActivity.LocationType, which stays fixed once of() returns.
	 */
	public static LocationNoLimitPickedEvent of(LocationType type) {
		LocationNoLimitPickedEvent holder = new LocationNoLimitPickedEvent();
		holder.locationType = type;

		return holder;
	}

	public LocationType getLocationType() {
		return locationType;
	}
}
