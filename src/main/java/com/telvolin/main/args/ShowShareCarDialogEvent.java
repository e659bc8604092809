/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class ShowShareCarDialogEvent {

    private ShowShareCarDialogEvent() {
    }

    public static ShowShareCarDialogEvent create() {
        return new ShowShareCarDialogEvent();
    }

}
