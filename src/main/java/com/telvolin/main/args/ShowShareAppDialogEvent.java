/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class ShowShareAppDialogEvent {

    private ShowShareAppDialogEvent() {
    }

    public static ShowShareAppDialogEvent create() {
        return new ShowShareAppDialogEvent();
    }

}
