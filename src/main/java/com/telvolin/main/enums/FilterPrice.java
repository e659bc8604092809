/*
 * Maps price filter ranges to integer resource values and back; an unknown number falls back to
 * UNLIMIT, so a caller always gets a range constant.
 */
package com.telvolin.main.enums;

import android.content.res.Resources;

import com.telvolin.main.R;

public enum FilterPrice {
	UNLIMIT(R.integer.filter_price_unlimit),
	W5_DOWN(R.integer.filter_price_5w_down),
	W5_10W(R.integer.filter_price_5w_10w),
	W10_20W(R.integer.filter_price_10w_20w),
	W20_50W(R.integer.filter_price_20w_50w),
	W50_UP(R.integer.filter_price_50w_up);

	private static final int DEFAULT=R.integer.filter_price_unlimit;

	/**
	 * Resource id, not the value; getValue reads the integer on each call.
	 */
	private int mValueId=0;

	private FilterPrice(int id){
		this.mValueId=id;
	}

	
	public int getValue(Resources resources){
		return resources.getInteger(mValueId);
	}
	
	/**
	 * Six constants, so a miss costs six resource lookups before the default lookup runs.
	 */
	public static FilterPrice fromValue(Resources resources, int value) {
		for (FilterPrice e : FilterPrice.values()) {
			if (value == e.getValue(resources)) {
				return e;
			}
		}
		return getDefault(resources);
	}

	public static FilterPrice getDefault(Resources resources) {
		for (FilterPrice cartype : FilterPrice.values()) {
			// DEFAULT is UNLIMIT's own resource id, so UNLIMIT, declared first, is returned at
			// once.
			if (resources.getInteger(DEFAULT) == cartype.getValue(resources)) {
				return cartype;
			}
		}
		return null;
	}
}
