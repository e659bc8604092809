/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class LoadMoreCarsEvent {

    private LoadMoreCarsEvent() {
    }

    public static LoadMoreCarsEvent create() {
        return new LoadMoreCarsEvent();
    }

}
