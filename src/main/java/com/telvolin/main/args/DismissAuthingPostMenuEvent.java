/*
 * An event with no data; instances exist only via create, since construction is private.
 */
package com.telvolin.main.args;

public class DismissAuthingPostMenuEvent {

    private DismissAuthingPostMenuEvent() {
    }

    public static DismissAuthingPostMenuEvent create() {
        return new DismissAuthingPostMenuEvent();
    }

}
