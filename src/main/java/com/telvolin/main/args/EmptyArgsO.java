package com.telvolin.main.args;

/**
 * Carries no data and cannot be built with new outside this class.
 */
public class EmptyArgsO {

    private EmptyArgsO() {
    }

    public static EmptyArgsO create() {
        return new EmptyArgsO();
    }

}
