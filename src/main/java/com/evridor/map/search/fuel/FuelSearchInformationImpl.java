/*
 * Exposes a fuel search reply, held as a FuelSearchResult, as per-station FuelPOI entries, a
 * result count, a paging flag, and the low and average FuelInfo entries converted to FuelProduct.
 * The low and average accessors return null when the reply lacks the matching FuelInfo, and
 * getFuelSummary needs both before it builds anything. No method checks the wrapped result itself,
 * so construction needs a non-null FuelSearchResult. Logging under NbiConfig.flagSG covers all
 * methods except getAverage, getLow and getInternalObject.
 */
package com.evridor.map.search.fuel;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;
import com.evridor.common.data.FuelSummary;
import com.evridor.common.internal.NbiLogger;
import com.evridor.common.internal.NbiConfig;
import com.jalnetec.nb.data.FuelInfo;

import ltk.sdk.FuelSearchResult;

class FuelSearchInformationImpl implements FuelSearchInformation {
	// FuelSearchResult
	private FuelSearchResult mFuelSearchResult;

	public FuelSearchInformationImpl(Object output) {
		// Casting here means a wrong argument type fails at construction, not on first use.
		mFuelSearchResult = (FuelSearchResult) output;
	}

	@Override
	public FuelProduct getAverage() {
		FuelProduct fuelProduct = null;
		FuelSearchResult nbFuelSearchResult = (FuelSearchResult) mFuelSearchResult;
		FuelInfo nbFuelInfo = nbFuelSearchResult.getAverageFuel();
		// A missing average in the reply yields null instead of a FuelProduct.
		fuelProduct = nbFuelInfo == null ? null : new FuelProduct(nbFuelInfo);
		return fuelProduct;
	}

	@Override
	public FuelPOI getFuelPOI(int index) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
					"FuelSearchInformationImpl.getFuelPOI()", index + "");
		}

		FuelSearchResult nbFuelSearchResult = (FuelSearchResult) mFuelSearchResult;
		// The index is passed to the SDK result unchecked.
		FuelPOI fuelPoi = new FuelPOI(nbFuelSearchResult.getFuelPOIInfo(index));

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
					"FuelSearchInformationImpl.getFuelPOI()", "");
		}
		return fuelPoi;
	}

	@Override
	public Object getInternalObject() {
		return mFuelSearchResult;
	}

	@Override
	public FuelProduct getLow() {
		FuelProduct fuelProduct = null;
		FuelSearchResult nbFuelSearchResult = (FuelSearchResult) mFuelSearchResult;
		FuelInfo nbFuelInfo = nbFuelSearchResult.getLowFuel();
		fuelProduct = nbFuelInfo == null ? null : new FuelProduct(nbFuelInfo);
		return fuelProduct;
	}

	@Override
	public int getResultCount() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
					"FuelSearchInformationImpl.getResultCount()", "");
		}

		FuelSearchResult nbFuelSearchResult = (FuelSearchResult) mFuelSearchResult;
		// Taken from the SDK result's own count rather than counted here.
		int resultCount = nbFuelSearchResult.getResultCount();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
					"FuelSearchInformationImpl.getResultCount()", resultCount
							+ "");
		}
		return resultCount;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
					"FuelSearchInformationImpl.hasMoreResults()", "");
		}

		FuelSearchResult nbFuelSearchResult = (FuelSearchResult) mFuelSearchResult;
		boolean res = nbFuelSearchResult.hasMoreResults();

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
					"FuelSearchInformationImpl.hasMoreResults()", res + "");
		}
		return res;
	}

	public FuelSummary getFuelSummary() {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 0,
					"FuelSearchInformationImpl.getFuelSummary()", "");
		}

		FuelSummary fuelSummery = null;

		FuelSearchResult nbFuelSearchResult = (FuelSearchResult) mFuelSearchResult;
		FuelInfo nbLowFuelProduct = nbFuelSearchResult.getLowFuel();
		FuelInfo nbAverageFuelProduct = nbFuelSearchResult.getAverageFuel();

		// Both entries are required: if the reply has a low entry but no average, or the reverse,
		// the summary is null rather than partly filled.
		if ((nbAverageFuelProduct != null) && (nbLowFuelProduct != null)) {
			fuelSummery = new FuelSummary(new FuelProduct(
					nbAverageFuelProduct), new FuelProduct(nbLowFuelProduct));
		}

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 1,
					"FuelSearchInformationImpl.getFuelSummary()", "");
		}
		return fuelSummery;
	}
}
