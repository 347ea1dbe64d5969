package com.evridor.common.data;

import com.jalnetec.nb.data.FuelInfo;
import com.jalnetec.nb.data.ItemList;
import com.jalnetec.nb.data.ListedNode;

/** A fuel station found by a search: a POI whose internal object carries its fuel prices. */
public class FuelPOI extends POI {

    public FuelPOI(Object internalPoiObject) {
        super(internalPoiObject);
    }

    /** @return the station with its fuel products */
    public FuelPlace getFuelPlace() {
        return new FuelPlace(((ListedNode) getInternalObject()).getList());
    }

    /**
     * @return the price of the station's product that the server marked as the lowest of the
     *         search ("low"), or null when it marked none
     */
    public Double getCheapestPrice() {
        ItemList list = ((ListedNode) getInternalObject()).getList();
        for (int i = 0; i < list.getStepCount(); i++) {
            FuelInfo product = list.getStep(i);
            if (product.isLow() && product.getEngine() != null) {
                return Double.valueOf(product.getEngine().getValue());
            }
        }
        return null;
    }
}
