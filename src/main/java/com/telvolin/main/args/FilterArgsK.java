package com.telvolin.main.args;

import com.telvolin.main.enums.Filter;

/**
 * Wraps one Filter value; null is stored and returned without a check.
 */
public class FilterArgsK {

    private Filter filter;

    private FilterArgsK() {
    }

    public static FilterArgsK of(Filter filter) {
        FilterArgsK args = new FilterArgsK();
        args.filter = filter;
        return args;
    }

    public Filter getFilter() {
        return filter;
    }

}
