package com.telvolin.main.args;

import com.telvolin.main.model.car.CarStats;

/**
 * Unlike its siblings, the constructor takes the record directly and of() just delegates to it.
 */
public class RecordArgsBb {

    private CarStats record;

    private RecordArgsBb(CarStats record) {
        this.record = record;
    }

    public static RecordArgsBb of(CarStats record) {
        return new RecordArgsBb(record);
    }

    public CarStats getRecord() {
        return record;
    }

}
