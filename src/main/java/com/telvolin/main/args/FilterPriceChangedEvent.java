/*
 * Wraps one FilterPrice chosen at creation; of() assigns it, no setter changes it later, and
 * getFilterPrice() returns it, null included.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.FilterPrice;

public class FilterPriceChangedEvent {

    private FilterPrice filterPrice;

    private FilterPriceChangedEvent() {
    }

    public static FilterPriceChangedEvent of(FilterPrice filterPrice) {
        FilterPriceChangedEvent args = new FilterPriceChangedEvent();
        args.filterPrice = filterPrice;
        return args;
    }

    public FilterPrice getFilterPrice() {
        return filterPrice;
    }

}
