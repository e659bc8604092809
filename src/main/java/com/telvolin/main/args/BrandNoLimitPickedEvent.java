/*
 * Pairs a CarType with a BrandFilterFragment.BrandType, both fixed in of() because the private
 * constructor blocks other creation; each getter returns its stored value unchanged.
 */
package com.telvolin.main.args;

import com.telvolin.main.enums.CarType;
import com.telvolin.main.fragment.BrandFilterFragment.BrandType;

public class BrandNoLimitPickedEvent {

    private CarType carType;

    private BrandType brandType;

    private BrandNoLimitPickedEvent() {
    }

    /**
     * Neither argument is checked, so either may be null.
     */
    public static BrandNoLimitPickedEvent of(CarType carType, BrandType brandType) {
        BrandNoLimitPickedEvent args = new BrandNoLimitPickedEvent();
        args.carType = carType;
        args.brandType = brandType;
        return args;
    }

    public CarType getCarType() {
        return carType;
    }

    public BrandType getBrandType() {
        return brandType;
    }

}
