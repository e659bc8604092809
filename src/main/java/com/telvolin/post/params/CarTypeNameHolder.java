package com.telvolin.post.params;

import com.telvolin.main.enums.CarType;

public class CarTypeNameHolder {
	private CarType carType;
	private String name;

	private CarTypeNameHolder() {
	}

	/**
	 * Pairs a car type with a name, both set only here; neither is checked for null.
	 */
	public static CarTypeNameHolder of(CarType type, String name) {
		CarTypeNameHolder holder = new CarTypeNameHolder();
		holder.carType = type;
		holder.name = name;

		return holder;
	}

	public CarType getCarType() {
		return carType;
	}

	public String getName() {
		return name;
	}
}
