package com.telvolin.main.args;

import com.telvolin.main.enums.FilterCoty;

/**
 * Wraps one FilterCoty value, which is stored and returned without any null check.
 */
public class FilterCotyArgsZ {

    private FilterCoty filterCoty;

    private FilterCotyArgsZ() {
    }

    public static FilterCotyArgsZ of(FilterCoty filterCoty) {
        FilterCotyArgsZ args = new FilterCotyArgsZ();
        args.filterCoty = filterCoty;
        return args;
    }

    public FilterCoty getFilterCoty() {
        return filterCoty;
    }

}
