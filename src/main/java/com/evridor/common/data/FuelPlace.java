package com.evridor.common.data;

import com.jalnetec.nb.data.ItemList;

/**
 * The place of a fuel station, with the fuel products it sells. It wraps an {@link ItemList},
 * whose steps are the products.
 */
public class FuelPlace extends Place {

    /**
     * @param internalPlaceObject an ItemList; anything else throws ClassCastException
     */
    public FuelPlace(Object internalPlaceObject) {
        super((ItemList) internalPlaceObject);
    }

    public int getFuelProductCount() {
        return ((ItemList) getInternalObject()).getStepCount();
    }

    public FuelProduct getFuelProduct(int index) {
        return new FuelProduct(((ItemList) getInternalObject()).getStep(index));
    }
}
