/*
 * Holds one FilterCoty value, set in of() and read by getFilterCoty(); the private constructor
 * makes of() the only way to create an instance.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.FilterCoty;

public class FilterCotyChangedEvent {

    private FilterCoty filterCoty;

    private FilterCotyChangedEvent() {
    }

    public static FilterCotyChangedEvent of(FilterCoty filterCoty) {
        FilterCotyChangedEvent args = new FilterCotyChangedEvent();
        args.filterCoty = filterCoty;
        return args;
    }

    public FilterCoty getFilterCoty() {
        return filterCoty;
    }

}
