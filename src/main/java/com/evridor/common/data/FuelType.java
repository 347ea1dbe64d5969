package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.FuelTank;

/** The kind of a fuel product (e.g. "Regular", "Diesel"). It wraps a {@link FuelTank}. */
public class FuelType implements LTKObject {

    private final FuelTank internalType;

    /**
     * @param internalTypeObject a FuelTank; anything else throws ClassCastException
     */
    public FuelType(Object internalTypeObject) {
        internalType = (FuelTank) internalTypeObject;
    }

    public Object getInternalObject() {
        return internalType;
    }

    public String getTypeName() {
        return internalType.getTypeName();
    }
}
