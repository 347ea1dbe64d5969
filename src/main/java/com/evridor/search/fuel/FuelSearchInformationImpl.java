/*
 * Adapts an ltk FuelSearchResult, handed in as Object, to the FuelSearchInformation interface by
 * delegating each query and converting the returned data into FuelPOI, FuelProduct and FuelSummary
 * objects. getAverage and getLow return null when the result has no such value, and getFuelSummary
 * returns null unless both exist. When NbiConfig.flagSG is set, getFuelPOI, getResultCount,
 * hasMoreResults and getFuelSummary log before and after the delegated call.
 */
package com.evridor.search.fuel;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;
import com.evridor.common.data.FuelSummary;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.FuelInfo;

import ltk.sdk.FuelSearchResult;

class FuelSearchInformationImpl implements FuelSearchInformation {

    private FuelSearchResult fuelSearchResult;

    public FuelSearchInformationImpl(Object internalObject) {
        // The cast happens here, so an object of any other type fails with ClassCastException at
        // construction rather than at the first query.
        fuelSearchResult = (FuelSearchResult) internalObject;
    }

    @Override
    public FuelProduct getAverage() {
        FuelInfo avgFuelInfo = fuelSearchResult.getAverage();

        FuelProduct avg = null;
        if (avgFuelInfo != null) {
            avg = new FuelProduct(avgFuelInfo);
        }
        return avg;
    }

    @Override
    public FuelPOI getFuelPOI(int index) {
        if (NbiConfig.flagSG) {
            // The index is logged as text, so index 3 is logged as "3".
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchInformationImpl.getFuelPOI()", ""
                    + index);
        }

        FuelPOI fuelPOI = new FuelPOI(fuelSearchResult.getFuelPoi(index));

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchInformationImpl.getFuelPOI()", "");
        }
        return fuelPOI;
    }

    @Override
    public Object getInternalObject() {
        // Returns the wrapped result itself; FuelSearchRequest's paging constructor reads this as
        // the page to continue from.
        return fuelSearchResult;
    }

    @Override
    public FuelProduct getLow() {
        FuelInfo minFuelInfo = fuelSearchResult.getLow();

        FuelProduct min = null;
        if (minFuelInfo != null) {
            min = new FuelProduct(minFuelInfo);
        }
        return min;
    }

    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchInformationImpl.getResultCount()", "");
        }

        int res = fuelSearchResult.getResultCount();

        if (NbiConfig.flagSG) {
            // The count is appended as text, so a result count of 7 is logged as "7".
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchInformationImpl.getResultCount()", ""
                    + res);
        }
        return res;
    }

    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchInformationImpl.hasMoreResults()", "");
        }

        boolean res = fuelSearchResult.hasMoreResults();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchInformationImpl.hasMoreResults()", ""
                    + res);
        }
        return res;
    }

    public FuelSummary getFuelSummary() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "FuelSearchInformationImpl.getFuelSummary()", "");
        }

        FuelInfo fuelInfoAverage = fuelSearchResult.getAverage();
        FuelInfo fuelInfoLow = fuelSearchResult.getLow();

        FuelSummary summary = null;

        // No partial summary is built: if the average exists but the low is null, the method
        // returns null.
        if (fuelInfoAverage != null && fuelInfoLow != null) {
            FuelProduct average = new FuelProduct(fuelInfoAverage);
            FuelProduct low = new FuelProduct(fuelInfoLow);

            summary = new FuelSummary(average, low);
        }

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "FuelSearchInformationImpl.getFuelSummary()", "");
        }
        return summary;
    }
}
