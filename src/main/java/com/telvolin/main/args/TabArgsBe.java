package com.telvolin.main.args;

import com.telvolin.main.enums.Tab;

/**
 * Holds one Tab as given; getTab returns it unchanged, null included.
 */
public class TabArgsBe {

    private Tab tab;

    private TabArgsBe() {
    }

    public static TabArgsBe of(Tab tab) {
        TabArgsBe args = new TabArgsBe();
        args.tab = tab;
        return args;
    }

    public Tab getTab() {
        return tab;
    }

}
