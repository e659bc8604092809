/*
 * Maps the COTY filter's ranges to integer resource values and back; fromValue returns UNLIMIT for
 * any number that no constant matches.
 */
package com.telvolin.main.enums;

import android.content.res.Resources;

import com.telvolin.main.R;

public enum FilterCoty {
	
	UNLIMIT(R.integer.filter_coty_unlimit),
	Y1_DOWN(R.integer.filter_coty_1y_down),
	Y1_3Y(R.integer.filter_coty_1y_3y),
	Y3_Y5(R.integer.filter_coty_3y_5y),
	Y5_UP(R.integer.filter_coty_5y_up);

	private static final int DEFAULT=R.integer.filter_coty_unlimit;

	/**
	 * Resource id, resolved through Resources on every getValue call.
	 */
	private int mValueId=0;

	private FilterCoty(int id){
		this.mValueId=id;
	}

	
	public int getValue(Resources resources){
		return resources.getInteger(mValueId);
	}
	
	/**
	 * Each comparison is a resource lookup, so a miss costs five lookups before the fallback.
	 */
	public static FilterCoty fromValue(Resources resources, int value) {
		for (FilterCoty e : FilterCoty.values()) {
			if (value == e.getValue(resources)) {
				return e;
			}
		}
		return getDefault(resources);
	}

	public static FilterCoty getDefault(Resources resources) {
		for (FilterCoty cartype : FilterCoty.values()) {
			// DEFAULT shares UNLIMIT's resource id, so the first iteration returns UNLIMIT.
			if (resources.getInteger(DEFAULT) == cartype.getValue(resources)) {
				return cartype;
			}
		}
		return null;
	}
}
