package com.telvolin.main.args;

/**
 * Carries no data and is instantiable only via create().
 */
public class EmptyArgsBr {

    private EmptyArgsBr() {
    }

    public static EmptyArgsBr create() {
        return new EmptyArgsBr();
    }

}
