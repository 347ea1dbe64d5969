package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.CurrencyAmount;
import com.jalnetec.nb.data.FuelInfo;

/**
 * One fuel product with its price: at a station, or the average or lowest price of a search.
 * It wraps a {@link FuelInfo}.
 */
public class FuelProduct implements LTKObject {

    private final FuelInfo internalProduct;

    /**
     * @param internalProductObject a FuelInfo; anything else throws ClassCastException
     */
    public FuelProduct(Object internalProductObject) {
        internalProduct = (FuelInfo) internalProductObject;
    }

    public Object getInternalObject() {
        return internalProduct;
    }

    /** @return the price per unit (value and currency) */
    public CurrencyAmount getFuelPrice() {
        return internalProduct.getEngine();
    }

    /** @return the kind of fuel, or null when the reply named none */
    public FuelType getFuelType() {
        return internalProduct.getTank() == null ? null : new FuelType(internalProduct.getTank());
    }
}
