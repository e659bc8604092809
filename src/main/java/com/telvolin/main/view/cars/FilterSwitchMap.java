/*
 * Numbers Filter constants through their ordinals as BRAND 1, PRICE 2, COTY 3, SORT 4. Any other
 * constant, NONE included, keeps 0 and matches no numbered case.
 */
package com.telvolin.main.view.cars;

import com.telvolin.main.enums.Filter;

class FilterSwitchMap {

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
	}
}
