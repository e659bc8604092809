/*
 * Holds one Tab value, assigned in of() and read through getTab(); no setter can change it later.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.Tab;

public class TabSelectedEvent {

    private Tab tab;

    private TabSelectedEvent() {
    }

    public static TabSelectedEvent of(Tab tab) {
        TabSelectedEvent args = new TabSelectedEvent();
        args.tab = tab;
        return args;
    }

    public Tab getTab() {
        return tab;
    }

}
