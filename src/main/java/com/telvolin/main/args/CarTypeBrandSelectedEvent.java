package com.telvolin.main.args;

import com.telvolin.main.enums.CarType;

public class CarTypeBrandSelectedEvent {

    private CarType carType;

    private String brand;

    private String model;

    private CarTypeBrandSelectedEvent() {
    }

    /**
     * Brand and model are separate strings that nothing here ties to carType or to each other; any
     * of the three may be null.
     */
    public static CarTypeBrandSelectedEvent of(CarType carType, String brand, String model) {
        CarTypeBrandSelectedEvent args = new CarTypeBrandSelectedEvent();
        args.carType = carType;
        args.brand = brand;
        args.model = model;
        return args;
    }

    public CarType getCarType() {
        return carType;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

}
