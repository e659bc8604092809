/*
 * Maps FilterPrice constants to case numbers through their ordinals: UNLIMIT 1, W5_DOWN 2, W5_10W
 * 3, W10_20W 4, W20_50W 5, W50_UP 6. These match the price table in CarFilterSwitchMaps. The array
 * is sized from FilterPrice.values().length, so an unlisted constant keeps 0. Each store is
 * guarded alone against NoSuchFieldError.
 */
package com.telvolin.main.view.cars;

import com.telvolin.main.enums.FilterPrice;

class PriceSwitchMap {

	static final int[] $SwitchMap$com$telvolin$main$enums$FilterPrice = new int[FilterPrice.values().length];

	static {
		try {
			$SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.UNLIMIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W5_DOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W5_10W.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W10_20W.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W20_50W.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W50_UP.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
