/*
 * Numbers Filter constants through their ordinals as BRAND 1, PRICE 2, COTY 3, SORT 4, NONE 5.
 * Unlike FilterSwitchMap, this table gives NONE its own case instead of leaving it 0. Each store
 * is guarded separately against NoSuchFieldError.
 */
package com.telvolin.main.view.cars;

import com.telvolin.main.enums.Filter;

class FilterNoneSwitchMap {

	static final int[] $SwitchMap$com$telvolin$main$enums$Filter = new int[Filter.values().length];

	static {
		try {
			$SwitchMap$com$telvolin$main$enums$Filter[Filter.BRAND.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$Filter[Filter.PRICE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$Filter[Filter.COTY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$Filter[Filter.SORT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$Filter[Filter.NONE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
