package com.telvolin.main.args;

/**
 * Carries no data, and the private constructor forces use of create(), which returns a new
 * instance each call.
 */
public class EmptyArgsA2 {

    private EmptyArgsA2() {
    }

    public static EmptyArgsA2 create() {
        return new EmptyArgsA2();
    }

}
