/*
 * Carries one Tab value chosen in of() and returned by getTab(); nothing here checks it for null.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.Tab;

public class RefreshTabContentEvent {

    private Tab tab;

    private RefreshTabContentEvent() {
    }

    public static RefreshTabContentEvent of(Tab tab) {
        RefreshTabContentEvent args = new RefreshTabContentEvent();
        args.tab = tab;
        return args;
    }

    public Tab getTab() {
        return tab;
    }

}
