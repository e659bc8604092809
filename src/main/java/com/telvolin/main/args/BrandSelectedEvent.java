/*
 * Holds a brand, a model and a productor string, plus an int carType, all set once by of(). There
 * are no setters.
 */
package com.telvolin.main.args;

public class BrandSelectedEvent {

    private String brand;

    private String model;

    private String productor;

    private int carType;

    private BrandSelectedEvent() {
    }

    /**
     * carType is the CarType's resource value (CarType.getValue), which CarType.fromValue turns
     * back into the enum.
     */
    public static BrandSelectedEvent of(String brand, String model, String productor, int carType) {
        BrandSelectedEvent args = new BrandSelectedEvent();
        args.brand = brand;
        args.model = model;
        args.productor = productor;
        args.carType = carType;
        return args;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Each *Name getter, and getCarTypeValue, returns the same field as its shorter twin, so
     * callers may use either one.
     */
    public String getBrandName() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        return model;
    }

    public String getProductor() {
        return productor;
    }

    public String getProductorName() {
        return productor;
    }

    public int getCarType() {
        return carType;
    }

    public int getCarTypeValue() {
        return carType;
    }

}
