package com.evridor.search.fuel;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link FuelSearchRequest}. */
public interface FuelSearchListener extends LTKListener {

    void onFuelSearch(FuelSearchInformation information, FuelSearchRequest request);
}
