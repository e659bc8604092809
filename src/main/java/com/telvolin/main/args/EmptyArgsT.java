package com.telvolin.main.args;

/**
 * Carries no data and is instantiable only through create().
 */
public class EmptyArgsT {

    private EmptyArgsT() {
    }

    public static EmptyArgsT create() {
        return new EmptyArgsT();
    }

}
