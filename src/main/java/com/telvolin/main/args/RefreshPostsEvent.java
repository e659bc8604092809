/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class RefreshPostsEvent {

    private RefreshPostsEvent() {
    }

    public static RefreshPostsEvent create() {
        return new RefreshPostsEvent();
    }

}
