package com.telvolin.main.args;

/**
 * Carries no data; the private constructor blocks new outside this class.
 */
public class EmptyArgsAz {

    private EmptyArgsAz() {
    }

    public static EmptyArgsAz create() {
        return new EmptyArgsAz();
    }

}
