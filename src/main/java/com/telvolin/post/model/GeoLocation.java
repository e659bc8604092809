/*
 * Reads a longitude and latitude from the JSON keys "lng" and "lat", each falling back to 0.0 when
 * absent or not numeric.
 */
package com.telvolin.post.model;

import org.json.JSONObject;

public class GeoLocation {
	private double longitude;
	private double latitude;

	public static GeoLocation fromJson(JSONObject json) {
		GeoLocation obj = new GeoLocation();
		obj.longitude = json.optDouble("lng", 0.0);
		obj.latitude = json.optDouble("lat", 0.0);

		return obj;
	}
}
