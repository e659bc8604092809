package com.telvolin.main.args;

/**
 * Carries no data, and creation goes only through create().
 */
public class EmptyArgsM {

    private EmptyArgsM() {
    }

    public static EmptyArgsM create() {
        return new EmptyArgsM();
    }

}
