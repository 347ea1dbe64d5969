/*
 * Runs one fuel search at a time for a FuelSearchListener. request starts a FuelSearchTask, whose
 * callbacks arrive here, and onResponse parses the proximity results into a FuelSearchResult
 * before calling onReply and onRequestComplete. The inProgress flag makes a second request throw
 * until the first finishes, fails or is cancelled.
 */
package com.jalnetec.nb.search.fuel.internal;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.SearchResultParser;

import ltk.sdk.FuelSearchListener;
import ltk.sdk.SearchEngine;
import ltk.sdk.FuelSearchResult;
import ltk.sdk.Logger;
import ltk.sdk.NetworkRequest;
import ltk.sdk.PlaceSearch;
import ltk.sdk.RequestListener;

public class FuelSearchRequest extends SearchEngine implements RequestListener {

	private FuelSearchTask task;
	private FuelSearchListener callback;

	public FuelSearchRequest(FuelSearchListener listener, NBContext context) {
		this.callback = listener;
	}

	@Override
	synchronized public void request(PlaceSearch filter) {
		if (inProgress)
			throw new IllegalStateException("Another request is in progress");

		inProgress = true;
		task = new FuelSearchTask(filter, this);
		callback.onRequestStart(this);
		task.start();
	}

	@Override
	public void onSent(NetworkRequest request) {
		callback.onRequestCancelled(this);
	}

	@Override
	public void onProgress(NetworkRequest request, int percent) {
		callback.onRequestProgress(percent, this);
	}

	@Override
	synchronized public void onResponse(NetworkRequest request, XmlNode response) {
		// This local task is the one that replied, not the field, so a reply from a cancelled task
		// is dropped without any listener call.
		FuelSearchTask task = (FuelSearchTask) request;
		if (!task.isCanceled()) {
			try {
				inProgress = false;
				FuelSearchResult result = new FuelSearchResult(SearchResultParser.parseProxResults(response, task));
				result.setTag(getResultTag(response));
				result.setHasMore(hasMoreResults(response));
				callback.onReply(result, this);
				callback.onRequestComplete(this);
			} catch (Exception e) {
				Logger.logMessage("Internal Exception on Fuel Search Handling", 4L, Logger.LEVEL_WARNING);
				Logger.logException(e, 4L, Logger.LEVEL_WARNING);
				callback.onRequestError(
						new NBException(NBException.INTERNAL_ERROR, e), this);
			}
		}
	}

	@Override
	public void onFailed(NetworkRequest request, NBException exception) {
		inProgress = false;
		callback.onRequestError(exception, this);
	}

	@Override
	public void onFinished(NetworkRequest request) {
		inProgress = false;
		callback.onRequestTimedOut(this);
	}

	@Override
	synchronized public void cancelRequest() {
		// Nulls the task so it is not cancelled twice; inProgress is cleared even when nothing was
		// running.
		if (inProgress && task != null) {
			task.cancel();
			task = null;
		}
		inProgress = false;
	}

	/**
	 * Drops the task and listener; call it only when no request is pending, since the callback
	 * methods use the listener.
	 */
	public void release() {
		task = null;
		callback = null;
	}
}
