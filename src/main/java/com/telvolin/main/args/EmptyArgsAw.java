package com.telvolin.main.args;

/**
 * Carries no data; the private constructor leaves create() as the only factory.
 */
public class EmptyArgsAw {

    private EmptyArgsAw() {
    }

    public static EmptyArgsAw create() {
        return new EmptyArgsAw();
    }

}
