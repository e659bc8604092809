package com.telvolin.main.args;

/**
 * Carries no data and can only be created through create().
 */
public class EmptyArgsAr {

    private EmptyArgsAr() {
    }

    public static EmptyArgsAr create() {
        return new EmptyArgsAr();
    }

}
