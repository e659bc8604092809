package com.telvolin.main.args;

/**
 * Carries no data, and instances come only from create(), never from outside via new.
 */
public class EmptyArgsAh {

    private EmptyArgsAh() {
    }

    public static EmptyArgsAh create() {
        return new EmptyArgsAh();
    }

}
