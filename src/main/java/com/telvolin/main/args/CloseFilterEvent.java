package com.telvolin.main.args;

/**
 * Animated is set once in of() and is read only through isAnimated.
 */
public class CloseFilterEvent {

    private boolean animated;

    private CloseFilterEvent() {
    }

    public static CloseFilterEvent of(boolean animated) {
        CloseFilterEvent args = new CloseFilterEvent();
        args.animated = animated;
        return args;
    }

    public boolean isAnimated() {
        return animated;
    }

}
