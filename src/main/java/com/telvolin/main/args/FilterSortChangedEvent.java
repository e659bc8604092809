/*
 * Carries a single FilterSort value; of() builds the instance through the private constructor and
 * stores the value, which getFilterSort() then returns unchanged.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.FilterSort;

public class FilterSortChangedEvent {

    private FilterSort filterSort;

    private FilterSortChangedEvent() {
    }

    public static FilterSortChangedEvent of(FilterSort filterSort) {
        FilterSortChangedEvent args = new FilterSortChangedEvent();
        args.filterSort = filterSort;
        return args;
    }

    public FilterSort getFilterSort() {
        return filterSort;
    }

}
