/*
 * Maps kilometer filter ranges to integer resource values and back; a number that matches no
 * constant falls back to UNLIMIT through getDefault.
 */
package com.telvolin.main.enums;

import android.content.res.Resources;

import com.telvolin.main.R;

public enum FilterKm {
	
	UNLIMIT(R.integer.filter_kilometer_unlimit),
	W1(R.integer.filter_kilometer_w1),
	W1_W5(R.integer.filter_kilometer_w1_w5),
	W5_W10(R.integer.filter_kilometer_w5_w10),
	W10_UP(R.integer.filter_kilometer_w10_up);

	private static final int DEFAULT=R.integer.filter_kilometer_unlimit;

	/**
	 * Resource id, not the value; a missing resource makes getValue throw
	 * Resources.NotFoundException.
	 */
	private int mValueId=0;

	private FilterKm(int id){
		this.mValueId=id;
	}

	
	public int getValue(Resources resources){
		return resources.getInteger(mValueId);
	}
	
	/**
	 * Returns the first declared constant whose resource value equals the argument.
	 */
	public static FilterKm fromValue(Resources resources, int value) {
		for (FilterKm e : FilterKm.values()) {
			if (value == e.getValue(resources)) {
				return e;
			}
		}
		return getDefault(resources);
	}

	public static FilterKm getDefault(Resources resources) {
		for (FilterKm cartype : FilterKm.values()) {
			// DEFAULT is UNLIMIT's own resource id, so UNLIMIT matches on the first pass.
			if (resources.getInteger(DEFAULT) == cartype.getValue(resources)) {
				return cartype;
			}
		}
		return null;
	}
}
