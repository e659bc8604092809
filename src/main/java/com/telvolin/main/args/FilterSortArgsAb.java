package com.telvolin.main.args;

import com.telvolin.main.enums.FilterSort;

/**
 * Holds one FilterSort exactly as passed; null is accepted and returned by getFilterSort
 * unchanged.
 */
public class FilterSortArgsAb {

    private FilterSort filterSort;

    private FilterSortArgsAb() {
    }

    public static FilterSortArgsAb of(FilterSort filterSort) {
        FilterSortArgsAb args = new FilterSortArgsAb();
        args.filterSort = filterSort;
        return args;
    }

    public FilterSort getFilterSort() {
        return filterSort;
    }

}
