/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class RefreshFollowsEvent {

    private RefreshFollowsEvent() {
    }

    public static RefreshFollowsEvent create() {
        return new RefreshFollowsEvent();
    }

}
