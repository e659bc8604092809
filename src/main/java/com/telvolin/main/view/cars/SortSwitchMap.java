/*
 * Numbers FilterSort constants through their ordinals as DEF 1, DATE 2, PRICE 3, KILOMETERS 4,
 * COTY 5. PRICE and COTY swap places compared with the sort table in CarFilterSwitchMaps, so a
 * case number only has meaning together with its own table.
 */
package com.telvolin.main.view.cars;

import com.telvolin.main.enums.FilterSort;

class SortSwitchMap {

	static final int[] $SwitchMap$com$telvolin$main$enums$FilterSort = new int[FilterSort.values().length];

	static {
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.DEF.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.DATE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.PRICE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.KILOMETERS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.COTY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
