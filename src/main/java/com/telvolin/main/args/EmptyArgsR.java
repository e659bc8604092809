package com.telvolin.main.args;

/**
 * Carries no data, and the private constructor funnels creation through create().
 */
public class EmptyArgsR {

    private EmptyArgsR() {
    }

    public static EmptyArgsR create() {
        return new EmptyArgsR();
    }

}
