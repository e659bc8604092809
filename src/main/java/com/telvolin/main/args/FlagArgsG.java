package com.telvolin.main.args;

/**
 * Enabled is set once in of() and is read only through isEnabled.
 */
public class FlagArgsG {

    private boolean enabled;

    private FlagArgsG() {
    }

    public static FlagArgsG of(boolean enabled) {
        FlagArgsG args = new FlagArgsG();
        args.enabled = enabled;
        return args;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
