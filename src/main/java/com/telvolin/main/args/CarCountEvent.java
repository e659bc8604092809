package com.telvolin.main.args;

public class CarCountEvent {

    private int start;

    private int end;

    private CarCountEvent() {
    }

    /**
     * No ordering check is done, so of(5, 2) keeps start 5 and end 2 exactly.
     */
    public static CarCountEvent of(int start, int end) {
        CarCountEvent args = new CarCountEvent();
        args.start = start;
        args.end = end;
        return args;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

}
