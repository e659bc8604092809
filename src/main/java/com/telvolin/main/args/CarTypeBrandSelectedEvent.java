package com.telvolin.main.args;

import com.telvolin.main.enums.CarType;

public class CarTypeBrandSelectedEvent {

    private CarType carType;

    private String carName;

    private String carCode;

    private CarTypeBrandSelectedEvent() {
    }

    /**
     * Name and code are separate strings that nothing here ties to carType or to each other; any
     * of the three may be null.
     */
    public static CarTypeBrandSelectedEvent of(CarType carType, String carName, String carCode) {
        CarTypeBrandSelectedEvent args = new CarTypeBrandSelectedEvent();
        args.carType = carType;
        args.carName = carName;
        args.carCode = carCode;
        return args;
    }

    public CarType getCarType() {
        return carType;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarCode() {
        return carCode;
    }

}
