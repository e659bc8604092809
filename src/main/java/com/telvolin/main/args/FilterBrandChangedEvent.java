/*
 * Read-only holder of two strings, built with the implicit public constructor.
 */
package com.telvolin.main.args;

public class FilterBrandChangedEvent {

    private String firstText;

    private String secondText;

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

}
