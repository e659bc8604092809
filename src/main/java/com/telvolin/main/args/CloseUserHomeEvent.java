/*
 * Carries nothing but its type; each create call makes a new one.
 */
package com.telvolin.main.args;

public class CloseUserHomeEvent {

    private CloseUserHomeEvent() {
    }

    public static CloseUserHomeEvent create() {
        return new CloseUserHomeEvent();
    }

}
