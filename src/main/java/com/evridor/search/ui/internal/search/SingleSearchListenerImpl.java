package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.common.SUKDebugUtils;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Base of the kit's SingleSearchListener adapters: logs each event of the request with the time it took since
 * the request started; the adapters add what the widgets get.
 */
abstract class SingleSearchListenerImpl implements SingleSearchListener {

	private static final String TAG = "SingleSearchListenerImpl";

	private long startTime;

	@Override
	public void onRequestStart(LTKRequest request) {
		startTime = System.currentTimeMillis();
		SUKDebugUtils.logP(TAG, "request started");
	}

	@Override
	public void onRequestProgress(int progress, LTKRequest request) {
		SUKDebugUtils.logP(TAG, "request progress " + progress);
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
		SUKDebugUtils.logP(TAG, "request complete after " + elapsed() + " ms");
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
		SUKDebugUtils.logP(TAG, "request cancelled after " + elapsed() + " ms");
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		SUKDebugUtils.logP(TAG, "request error after " + elapsed() + " ms: " + exception);
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		SUKDebugUtils.logP(TAG, "request timed out after " + elapsed() + " ms");
	}

	@Override
	public void onSingleSearch(SingleSearchInformation result, SingleSearchRequest request) {
		SUKDebugUtils.logP(TAG, "result after " + elapsed() + " ms");
	}

	private long elapsed() {
		return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
	}
}
