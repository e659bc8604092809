/*
 * Holds four lookup tables that turn a FilterSort, FilterCoty, FilterPrice or CarType constant
 * into a small case number through table[constant.ordinal()]. This fixes the case order
 * independently of the enums' declaration order. Each table is sized from its enum's
 * values().length and is filled once, in the static block, when the class is initialised. Any slot
 * left unassigned stays 0 and matches no numbered case.
 */
package com.telvolin.main.view.cars;

import com.telvolin.main.enums.CarType;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;

class CarFilterSwitchMaps {

	/**
	 * The sort numbering here is DEF 1, DATE 2, COTY 3, KILOMETERS 4, PRICE 5; SortSwitchMap gives
	 * PRICE 3 and COTY 5, so numbers from one table cannot be used with the other.
	 */
	static final int[] $SwitchMap$com$telvolin$main$enums$FilterSort = new int[FilterSort.values().length];
	static final int[] $SwitchMap$com$telvolin$main$enums$FilterCoty;
	static final int[] $SwitchMap$com$telvolin$main$enums$FilterPrice;
	static final int[] $SwitchMap$com$telvolin$main$enums$CarType;

	static {
		// Each store has its own try, so a NoSuchFieldError on one constant skips only that slot.
		// For example, if DATE threw, its slot would stay 0 while DEF still gets 1 and COTY still
		// gets 3.
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.DEF.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.DATE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.COTY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.KILOMETERS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.PRICE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		// The other three tables are blank finals, so each is created inside this block just
		// before its entries are filled.
		$SwitchMap$com$telvolin$main$enums$FilterCoty = new int[FilterCoty.values().length];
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
		$SwitchMap$com$telvolin$main$enums$FilterPrice = new int[FilterPrice.values().length];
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
		// CarType cases run 1 to 6 as ALL, CAR, SUV, VAN, SPORTS, COACH; looking up SUV yields 3.
		$SwitchMap$com$telvolin$main$enums$CarType = new int[CarType.values().length];
		try {
			$SwitchMap$com$telvolin$main$enums$CarType[CarType.ALL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$CarType[CarType.CAR.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$CarType[CarType.SUV.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$CarType[CarType.VAN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$CarType[CarType.SPORTS.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$telvolin$main$enums$CarType[CarType.COACH.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
