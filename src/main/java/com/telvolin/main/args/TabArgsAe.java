package com.telvolin.main.args;

import com.telvolin.main.enums.Tab;

/**
 * Wraps one Tab value; null is accepted and returned unchanged by getTab.
 */
public class TabArgsAe {

    private Tab tab;

    private TabArgsAe() {
    }

    public static TabArgsAe of(Tab tab) {
        TabArgsAe args = new TabArgsAe();
        args.tab = tab;
        return args;
    }

    public Tab getTab() {
        return tab;
    }

}
