/*
 * Carries one Filter value set in of(); since the constructor is private, of() is the sole way to
 * build one.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.Filter;

public class OpenFilterEvent {

    private Filter filter;

    private OpenFilterEvent() {
    }

    public static OpenFilterEvent of(Filter filter) {
        OpenFilterEvent args = new OpenFilterEvent();
        args.filter = filter;
        return args;
    }

    public Filter getFilter() {
        return filter;
    }

}
