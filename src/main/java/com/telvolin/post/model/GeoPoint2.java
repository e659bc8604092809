package com.telvolin.post.model;

import org.json.JSONObject;

public class GeoPoint2 {
	private double longitude;
	private double latitude;

	/**
	 * A missing lng or lat becomes 0.0, the same as a real zero coordinate.
	 */
	public static GeoPoint2 fromJson(JSONObject json) {
		GeoPoint2 obj = new GeoPoint2();
		obj.longitude = json.optDouble("lng", 0.0);
		obj.latitude = json.optDouble("lat", 0.0);

		return obj;
	}
}
