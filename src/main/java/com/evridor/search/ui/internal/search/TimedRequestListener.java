package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Base of the kit's request listeners: logs each event of the request with the time it took since
 * the request started; the listeners add what the widgets get.
 */
abstract class TimedRequestListener implements LTKListener {

	private final String tag;

	private long startTime;

	TimedRequestListener(String tag) {
		this.tag = tag;
	}

	@Override
	public void onRequestStart(LTKRequest request) {
		startTime = System.currentTimeMillis();
		SUKDebugUtils.logP(tag, "request started");
	}

	@Override
	public void onRequestProgress(int progress, LTKRequest request) {
		SUKDebugUtils.logP(tag, "request progress " + progress);
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
		SUKDebugUtils.logP(tag, "request complete after " + elapsed() + " ms");
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
		SUKDebugUtils.logP(tag, "request cancelled after " + elapsed() + " ms");
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		SUKDebugUtils.logP(tag, "request error after " + elapsed() + " ms: " + exception);
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		SUKDebugUtils.logP(tag, "request timed out after " + elapsed() + " ms");
	}

	/** Logs the result with the time since the request started. */
	void logResult() {
		SUKDebugUtils.logP(tag, "result after " + elapsed() + " ms");
	}

	private long elapsed() {
		return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
	}
}
