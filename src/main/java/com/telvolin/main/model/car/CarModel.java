package com.telvolin.main.model.car;

/**
 * A series of a manufacturer in the car catalogue (e.g. 速腾).
 */
public class CarModel {
	private String modelName;

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
