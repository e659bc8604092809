package com.telvolin.main.model.car;

/**
 * A manufacturer of a brand in the car catalogue (e.g. 一汽-大众, 进口大众).
 */
public class CarManufacturer {
	private String manufacturerName;

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}
}
