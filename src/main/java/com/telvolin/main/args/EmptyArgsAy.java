package com.telvolin.main.args;

/**
 * Carries no data and is only instantiable through create().
 */
public class EmptyArgsAy {

    private EmptyArgsAy() {
    }

    public static EmptyArgsAy create() {
        return new EmptyArgsAy();
    }

}
