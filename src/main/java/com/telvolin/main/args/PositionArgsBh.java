package com.telvolin.main.args;

public class PositionArgsBh {

    private int position;

    private PositionArgsBh() {
    }

    /**
     * Stores the position without a check, so negative values are kept as given.
     */
    public static PositionArgsBh of(int position) {
        PositionArgsBh args = new PositionArgsBh();
        args.position = position;
        return args;
    }

}
