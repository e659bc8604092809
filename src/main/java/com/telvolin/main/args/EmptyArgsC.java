package com.telvolin.main.args;

/**
 * Carries no data, and create() is the only way to obtain an instance.
 */
public class EmptyArgsC {

    private EmptyArgsC() {
    }

    public static EmptyArgsC create() {
        return new EmptyArgsC();
    }

}
