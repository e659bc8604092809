package com.telvolin.main.args;

/**
 * Enabled is set once in of() and is read only through isEnabled.
 */
public class CloseFilterEvent {

    private boolean enabled;

    private CloseFilterEvent() {
    }

    public static CloseFilterEvent of(boolean enabled) {
        CloseFilterEvent args = new CloseFilterEvent();
        args.enabled = enabled;
        return args;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
