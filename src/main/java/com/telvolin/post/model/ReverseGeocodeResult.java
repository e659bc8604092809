/*
 * Parses a reverse-geocoding response. Scalar fields come from optString and optInt, and the
 * nested "location" and "addressComponent" objects are parsed by GeoLocation.fromJson and
 * AddressComponent.fromJson. Only the address component is exposed.
 */
package com.telvolin.post.model;

import org.json.JSONObject;

public class ReverseGeocodeResult {
	private String formattedAddress;
	private GeoLocation location;
	private String business;
	private int cityCode;

	private AddressComponent addressComponent;

	public static ReverseGeocodeResult fromJson(JSONObject json) {
		ReverseGeocodeResult obj = new ReverseGeocodeResult();
		obj.formattedAddress = json.optString("formatted_address");
		obj.business = json.optString("business");
		// The city code defaults to 0 when the key is missing or not numeric.
		obj.cityCode = json.optInt("cityCode", 0);

		JSONObject location = json.optJSONObject("location");
		if (location != null)
			obj.location = GeoLocation.fromJson(location);

		// A missing or non-object "addressComponent" leaves the field null, so callers of
		// getAddressComponent must handle null.
		JSONObject addressComp = json.optJSONObject("addressComponent");
		if (addressComp != null)
			obj.addressComponent = AddressComponent.fromJson(addressComp);

		return obj;
	}

	public AddressComponent getAddressComponent() {
		return addressComponent;
	}
}
