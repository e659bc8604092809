/*
 * Stateless; create() returns a new instance on each call.
 */
package com.telvolin.main.args;

public class LogoutEvent {

    private LogoutEvent() {
    }

    public static LogoutEvent create() {
        return new LogoutEvent();
    }

}
