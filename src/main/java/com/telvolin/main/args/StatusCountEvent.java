/*
 * Holds one CarStats; of() passes it straight to the private constructor, which stores it for
 * getRecord() to return.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.car.CarStats;

public class StatusCountEvent {

    private CarStats record;

    private StatusCountEvent(CarStats record) {
        this.record = record;
    }

    public static StatusCountEvent of(CarStats record) {
        return new StatusCountEvent(record);
    }

    public CarStats getRecord() {
        return record;
    }

}
