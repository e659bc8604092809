package com.easemob.util;

/**
 * Stand-in for the Easemob chat SDK 2.x position (outside code that no registry serves).
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
