/*
 * Maps sort orders to integer resource values and back; a number that matches no constant falls
 * back to DEF, the default order.
 */
package com.telvolin.main.enums;

import android.content.res.Resources;

import com.telvolin.main.R;

public enum FilterSort {
	DEF(R.integer.filter_sort_default),
	DATE(R.integer.filter_sort_date),
	PRICE(R.integer.filter_sort_price),
	KILOMETERS(R.integer.filter_sort_kilometers),
	COTY(R.integer.filter_sort_coty);

	private static final int DEFAULT=R.integer.filter_sort_default;

	/**
	 * Resource id, resolved by getValue each time it is called.
	 */
	private int mValueId=0;

	private FilterSort(int id){
		this.mValueId=id;
	}

	
	public int getValue(Resources resources){
		return resources.getInteger(mValueId);
	}
	
	/**
	 * Linear search; if resource values repeat, the constant declared first wins.
	 */
	public static FilterSort fromValue(Resources resources, int value) {
		for (FilterSort e : FilterSort.values()) {
			if (value == e.getValue(resources)) {
				return e;
			}
		}
		return getDefault(resources);
	}

	public static FilterSort getDefault(Resources resources) {
		for (FilterSort cartype : FilterSort.values()) {
			// DEFAULT is DEF's own resource id, so DEF, declared first, matches at once.
			if (resources.getInteger(DEFAULT) == cartype.getValue(resources)) {
				return cartype;
			}
		}
		return null;
	}
}
