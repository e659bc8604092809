package com.telvolin.post.params;

import com.telvolin.main.enums.CarType;

public class ModelItemClickEvent {
	private CarType carType;
	private String name;
	private String manufacturer;

	private ModelItemClickEvent() {
	}

	/**
	 * Arguments are stored in order: type, name, then manufacturer. Nothing is validated, so any of
	 * them may be null.
	 */
	public static ModelItemClickEvent of(CarType type, String name,
			String manufacturer) {
		ModelItemClickEvent holder = new ModelItemClickEvent();
		holder.carType = type;
		holder.name = name;
		holder.manufacturer = manufacturer;

		return holder;
	}

	public CarType getCarType() {
		return carType;
	}

	public String getName() {
		return name;
	}

	public String getManufacturer() {
		return manufacturer;
	}
}
