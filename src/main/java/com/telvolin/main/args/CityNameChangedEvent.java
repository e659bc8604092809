/*
 * Holds one string, passed to of() and read back by getText() with no trimming or null check.
 */
package com.telvolin.main.args;

public class CityNameChangedEvent {

    private String text;

    private CityNameChangedEvent() {
    }

    public static CityNameChangedEvent of(String text) {
        CityNameChangedEvent args = new CityNameChangedEvent();
        args.text = text;
        return args;
    }

    public String getText() {
        return text;
    }

}
