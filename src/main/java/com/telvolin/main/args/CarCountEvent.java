package com.telvolin.main.args;

public class CarCountEvent {

    private int status;

    private int count;

    private CarCountEvent() {
    }

    /**
     * Neither value is checked, so of(5, 2) keeps status 5 and count 2 exactly.
     */
    public static CarCountEvent of(int status, int count) {
        CarCountEvent args = new CarCountEvent();
        args.status = status;
        args.count = count;
        return args;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

}
