/*
 * Field-less marker type; only create() makes one, as the constructor is private.
 */
package com.telvolin.main.args;

public class DismissFavoritePostMenuEvent {

    private DismissFavoritePostMenuEvent() {
    }

    public static DismissFavoritePostMenuEvent create() {
        return new DismissFavoritePostMenuEvent();
    }

}
