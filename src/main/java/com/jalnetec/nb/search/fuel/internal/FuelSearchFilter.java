/*
 * Filter for fuel searches, with result style all and a fuel-type entry. Only the no-argument
 * constructor, which uses fuel type r, also sets source 0.
 */
package com.jalnetec.nb.search.fuel.internal;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

public class FuelSearchFilter extends SearchFilter {
    private final static String DEFAULT_RESULT_STYLE = "all";

    public FuelSearchFilter() {
        this("r");
        setSource((byte) 0);
    }

    public FuelSearchFilter(String fuelType) {
        resultStyle = DEFAULT_RESULT_STYLE;
        setFuelType(fuelType);
    }

    public void setFuelType(String value) {
        putFilter(new Pair("fuel-type", value));
    }
}
