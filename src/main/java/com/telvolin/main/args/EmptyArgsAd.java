package com.telvolin.main.args;

/**
 * Carries no data and can only be obtained through create(), which returns a fresh instance.
 */
public class EmptyArgsAd {

    private EmptyArgsAd() {
    }

    public static EmptyArgsAd create() {
        return new EmptyArgsAd();
    }

}
