package com.telvolin.main.model.car;

/**
 * One model (configuration) of a series in the car catalogue: the carId a car source is saved
 * with, and its sales name.
 */
public class CarConfig {
	private String carId;
	private String carName;

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}
}
