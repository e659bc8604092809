/*
 * Holds address parts read from a JSON object. fromJson fills five string fields with optString,
 * and only the city has a getter.
 */
package com.telvolin.post.model;

import org.json.JSONObject;

public class AddressComponent {
	private String city;
	private String district;
	private String province;
	private String street;
	private String streetNumber;

	/**
	 * optString yields an empty string, not null, for a missing key, so getCity is non-null after
	 * fromJson.
	 */
	public static AddressComponent fromJson(JSONObject json) {
		AddressComponent obj = new AddressComponent();
		obj.city = json.optString("city");
		obj.district = json.optString("district");
		obj.province = json.optString("province");
		obj.street = json.optString("street");
		obj.streetNumber = json.optString("street_number");

		return obj;
	}

	public String getCity() {
		return city;
	}
}
