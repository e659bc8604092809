package com.telvolin.main.args;

import com.telvolin.main.enums.FilterPrice;

/**
 * Holds one FilterPrice exactly as passed; null is accepted and returned by getFilterPrice
 * unchanged.
 */
public class FilterPriceArgsAa {

    private FilterPrice filterPrice;

    private FilterPriceArgsAa() {
    }

    public static FilterPriceArgsAa of(FilterPrice filterPrice) {
        FilterPriceArgsAa args = new FilterPriceArgsAa();
        args.filterPrice = filterPrice;
        return args;
    }

    public FilterPrice getFilterPrice() {
        return filterPrice;
    }

}
