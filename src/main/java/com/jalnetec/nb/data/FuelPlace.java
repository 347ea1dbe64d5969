package com.jalnetec.nb.data;

import java.util.ArrayList;
import java.util.List;

/** A fuel station: a place with the fuels it sells and their prices. */
public class FuelPlace extends Place {
    private final List<Fuel> fuels = new ArrayList<Fuel>();

    public FuelPlace() {
    }

    public FuelPlace(String name, NavLocation location) {
        super(name, location);
    }

    public int getFuelCount() {
        return fuels.size();
    }

    public Fuel getFuel(int index) {
        return fuels.get(index);
    }

    public void addFuel(Fuel fuel) {
        fuels.add(fuel);
    }
}
