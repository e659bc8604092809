/*
 * Event carrying a car type and a brand name. The private constructor forces creation through of,
 * which stores both unchecked, and there are no setters.
 */
package com.telvolin.post.params;

import com.telvolin.main.enums.CarType;

public class BrandItemClickEvent {
	private CarType carType;
	private String name;

	private BrandItemClickEvent() {
	}

	public static BrandItemClickEvent of(CarType type, String name) {
		BrandItemClickEvent holder = new BrandItemClickEvent();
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
