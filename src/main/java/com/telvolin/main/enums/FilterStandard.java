/*
 * Maps the environmental-standard filter levels GUO1 to GUO5, plus NONE, to integer resource
 * values and back; any unmatched number falls back to NONE.
 */
package com.telvolin.main.enums;

import android.content.res.Resources;

import com.telvolin.main.R;

public enum FilterStandard {
	
	NONE(R.integer.filter_env_standard_none),
	GUO1(R.integer.filter_env_standard_guo1),
	GUO2(R.integer.filter_env_standard_guo2),
	GUO3(R.integer.filter_env_standard_guo3),
	GUO4(R.integer.filter_env_standard_guo4),
	GUO5(R.integer.filter_env_standard_guo5);

	private static final int DEFAULT=R.integer.filter_env_standard_none;

	/**
	 * Resource id, not the value; the integer comes from Resources on each getValue call.
	 */
	private int mValueId=0;

	private FilterStandard(int id){
		this.mValueId=id;
	}

	
	public int getValue(Resources resources){
		return resources.getInteger(mValueId);
	}
	
	/**
	 * Six constants, each compared by a fresh resource lookup; the first declared match wins.
	 */
	public static FilterStandard fromValue(Resources resources, int value) {
		for (FilterStandard e : FilterStandard.values()) {
			if (value == e.getValue(resources)) {
				return e;
			}
		}
		return getDefault(resources);
	}

	public static FilterStandard getDefault(Resources resources) {
		for (FilterStandard cartype : FilterStandard.values()) {
			// DEFAULT is NONE's own resource id and NONE is declared first, so the loop returns
			// NONE on the first pass.
			if (resources.getInteger(DEFAULT) == cartype.getValue(resources)) {
				return cartype;
			}
		}
		return null;
	}
}
