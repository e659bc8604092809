package com.telvolin.main.args;

import com.telvolin.main.enums.CarType;

public class CarArgsV {

    private CarType carType;

    private String carName;

    private String carCode;

    private CarArgsV() {
    }

    /**
     * Name and code are separate strings that nothing here ties to carType or to each other; any
     * of the three may be null.
     */
    public static CarArgsV of(CarType carType, String carName, String carCode) {
        CarArgsV args = new CarArgsV();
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
