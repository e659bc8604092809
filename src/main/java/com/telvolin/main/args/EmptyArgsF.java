package com.telvolin.main.args;

public class EmptyArgsF {

    private EmptyArgsF() {
    }

    public static EmptyArgsF create() {
        return new EmptyArgsF();
    }

}
