package com.evridor.search.fuel;

import com.evridor.common.LTKObject;
import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;

/** One page of fuel stations with the average and lowest price. */
public interface FuelSearchInformation extends LTKObject {

    FuelProduct getAverage();

    FuelPOI getFuelPOI(int index);

    FuelProduct getLow();

    int getResultCount();

    boolean hasMoreResults();
}
