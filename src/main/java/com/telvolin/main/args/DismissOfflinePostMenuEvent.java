/*
 * Field-less marker type; only create() makes one, as the constructor is private.
 */
package com.telvolin.main.args;

public class DismissOfflinePostMenuEvent {

    private DismissOfflinePostMenuEvent() {
    }

    public static DismissOfflinePostMenuEvent create() {
        return new DismissOfflinePostMenuEvent();
    }

}
