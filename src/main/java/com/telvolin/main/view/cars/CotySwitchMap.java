/*
 * Maps each FilterCoty constant to a case number through its ordinal: UNLIMIT 1, Y1_DOWN 2, Y1_3Y
 * 3, Y3_Y5 4, Y5_UP 5. This is the same numbering as the FilterCoty table in CarFilterSwitchMaps.
 * A slot whose store throws NoSuchFieldError keeps 0.
 */
package com.telvolin.main.view.cars;

import com.telvolin.main.enums.FilterCoty;

class CotySwitchMap {

	static final int[] $SwitchMap$com$telvolin$main$enums$FilterCoty = new int[FilterCoty.values().length];

	static {
		try {
			$SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.UNLIMIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y1_DOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y1_3Y.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y3_Y5.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y5_UP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
