package com.telvolin.main.args;

public class RangeArgsBj {

    private int start;

    private int end;

    private RangeArgsBj() {
    }

    /**
     * No ordering check is done, so of(5, 2) keeps start 5 and end 2 exactly.
     */
    public static RangeArgsBj of(int start, int end) {
        RangeArgsBj args = new RangeArgsBj();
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
