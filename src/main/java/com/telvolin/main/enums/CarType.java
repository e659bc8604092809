/*
 * Maps car body types to integer resource values and back, falling back to ALL when a number
 * matches no constant.
 */
package com.telvolin.main.enums;

import android.content.res.Resources;

import com.telvolin.main.R;

public enum CarType {
	ALL(R.integer.cartype_all),
	CAR(R.integer.cartype_car),
	SUV(R.integer.cartype_suv),
	VAN(R.integer.cartype_van),
	SPORTS(R.integer.cartype_sports),
	COACH(R.integer.cartype_coach);

	private static final int DEFAULT=R.integer.cartype_all;

	/**
	 * Holds a resource id, not the value itself; getValue resolves it on every call.
	 */
	private int mValueId=0;

	private CarType(int id){
		this.mValueId=id;
	}

	
	public int getValue(Resources resources){
		return resources.getInteger(mValueId);
	}
	
	/**
	 * Linear search over values(); if two resources share a value, the constant declared first
	 * wins.
	 */
	public static CarType fromValue(Resources resources, int value) {
		for (CarType e : CarType.values()) {
			if (value == e.getValue(resources)) {
				return e;
			}
		}
		return getDefault(resources);
	}

	public static CarType getDefault(Resources resources) {
		for (CarType cartype : CarType.values()) {
			// DEFAULT is ALL's own resource id and ALL is declared first, so the first pass
			// returns ALL and the null return is not reached.
			if (resources.getInteger(DEFAULT) == cartype.getValue(resources)) {
				return cartype;
			}
		}
		return null;
	}
}
