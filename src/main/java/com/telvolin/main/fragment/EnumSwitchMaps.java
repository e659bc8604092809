/*
 * Six lookup tables that map the ordinal of a constant of six enums to a fixed case number that
 * starts at 1 and follows the order listed here. For example, FilterPrice.W20_50W.ordinal()
 * indexes a slot that holds 5, whatever position that constant has in the enum. Each array is
 * sized by values().length, so any constant not listed keeps 0. Every assignment sits in its own
 * try, so a NoSuchFieldError for one constant leaves only that slot at 0 and the rest of the
 * tables still fill. All tables are built once, by the static initializer, when the class is first
 * used.
 */
package com.telvolin.main.fragment;

import com.telvolin.main.enums.CarType;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterKm;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;
import com.telvolin.main.enums.FilterStandard;

class EnumSwitchMaps {

    /**
     * This array is created in its own declaration, which runs before the static block in textual
     * order; the other five are created inside the block just before they are filled.
     */
    static final int[] $SwitchMap$com$telvolin$main$enums$FilterStandard = new int[FilterStandard.values().length];
    static final int[] $SwitchMap$com$telvolin$main$enums$FilterKm;
    static final int[] $SwitchMap$com$telvolin$main$enums$FilterSort;
    static final int[] $SwitchMap$com$telvolin$main$enums$FilterCoty;
    static final int[] $SwitchMap$com$telvolin$main$enums$FilterPrice;
    static final int[] $SwitchMap$com$telvolin$main$enums$CarType;

    static {
        try {
            // Referring to a constant that the loaded enum does not contain throws
            // NoSuchFieldError at this point, and the empty catch leaves the slot at 0 instead of
            // failing class loading.
            $SwitchMap$com$telvolin$main$enums$FilterStandard[FilterStandard.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterStandard[FilterStandard.GUO2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterStandard[FilterStandard.GUO3.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterStandard[FilterStandard.GUO4.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterStandard[FilterStandard.GUO5.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // FilterKm constants are numbered 1 to 5 in the order UNLIMIT, W1, W1_W5, W5_W10, W10_UP.
        $SwitchMap$com$telvolin$main$enums$FilterKm = new int[FilterKm.values().length];
        try {
            $SwitchMap$com$telvolin$main$enums$FilterKm[FilterKm.UNLIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterKm[FilterKm.W1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterKm[FilterKm.W1_W5.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterKm[FilterKm.W5_W10.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterKm[FilterKm.W10_UP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // FilterSort uses the order COTY, DATE, DEF, KILOMETERS, PRICE, so DEF maps to 3, not 1.
        $SwitchMap$com$telvolin$main$enums$FilterSort = new int[FilterSort.values().length];
        try {
            $SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.COTY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.DATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.DEF.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.KILOMETERS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterSort[FilterSort.PRICE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // FilterCoty constants are numbered 1 to 5, starting with UNLIMIT.
        $SwitchMap$com$telvolin$main$enums$FilterCoty = new int[FilterCoty.values().length];
        try {
            $SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.UNLIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y1_DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y1_3Y.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y3_Y5.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterCoty[FilterCoty.Y5_UP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // FilterPrice is the only filter table with six cases, UNLIMIT at 1 through W50_UP at 6.
        $SwitchMap$com$telvolin$main$enums$FilterPrice = new int[FilterPrice.values().length];
        try {
            $SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.UNLIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W5_DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W5_10W.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W10_20W.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W20_50W.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$FilterPrice[FilterPrice.W50_UP.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // CarType also has six cases, ALL at 1 through COACH at 6; a zero read from any table
        // means the constant was not assigned here.
        $SwitchMap$com$telvolin$main$enums$CarType = new int[CarType.values().length];
        try {
            $SwitchMap$com$telvolin$main$enums$CarType[CarType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$CarType[CarType.CAR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$CarType[CarType.SUV.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$CarType[CarType.VAN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$CarType[CarType.SPORTS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$telvolin$main$enums$CarType[CarType.COACH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
