/*
 * Field-less marker type; only create() makes one, as the constructor is private.
 */
package com.telvolin.main.args;

public class DismissOnSalePostMenuEvent {

    private DismissOnSalePostMenuEvent() {
    }

    public static DismissOnSalePostMenuEvent create() {
        return new DismissOnSalePostMenuEvent();
    }

}
