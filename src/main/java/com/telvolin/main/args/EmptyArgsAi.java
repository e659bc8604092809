package com.telvolin.main.args;

/**
 * Carries no data, and create() is the only way to obtain an instance.
 */
public class EmptyArgsAi {

    private EmptyArgsAi() {
    }

    public static EmptyArgsAi create() {
        return new EmptyArgsAi();
    }

}
