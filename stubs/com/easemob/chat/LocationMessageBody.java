package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob chat SDK 2.x location body (outside code that no registry serves).
 */
public class LocationMessageBody extends MessageBody {
	private final String address;
	private final double latitude;
	private final double longitude;

	public LocationMessageBody(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	void write(JSONObject json) throws JSONException {
		json.put("address", address);
		json.put("latitude", latitude);
		json.put("longitude", longitude);
	}
}
