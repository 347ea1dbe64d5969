package com.evridor.common.data;

/** The average and the lowest fuel price of a fuel search. */
public class FuelSummary {

    private final FuelProduct average;
    private final FuelProduct low;

    public FuelSummary(FuelProduct average, FuelProduct low) {
        this.average = average;
        this.low = low;
    }
}
