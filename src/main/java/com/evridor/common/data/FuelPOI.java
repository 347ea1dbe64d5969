package com.evridor.common.data;

/** A fuel station found by a search: a POI whose internal object carries its fuel prices. */
public class FuelPOI extends POI {

    public FuelPOI(Object internalPoiObject) {
        super(internalPoiObject);
    }
}
