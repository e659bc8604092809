/*
 * Holds three process-wide Otto event buses, created once when the class loads.
 */
package com.telvolin;

import com.squareup.otto.Bus;

public class BusHolder {
    public static final Bus mainBus = new Bus();
    public static final Bus dataBus = new Bus();
    //跳转Bus
    public static final Bus navigationBus = new Bus();
}
