package com.jalnetec.nb.data;

/** One fuel a station sells, with its price. */
public class Fuel {
    private final FuelType fuelType;
    private final Price fuelPrice;

    public Fuel(FuelType fuelType, Price fuelPrice) {
        this.fuelType = fuelType;
        this.fuelPrice = fuelPrice;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Price getFuelPrice() {
        return fuelPrice;
    }
}
