package com.telvolin.main.args;

public class TimestampArgsE {

    private long timestamp;

    private TimestampArgsE() {
    }

    /**
     * Any long is stored unchanged, including zero and negative values.
     */
    public static TimestampArgsE of(long timestamp) {
        TimestampArgsE args = new TimestampArgsE();
        args.timestamp = timestamp;
        return args;
    }

}
