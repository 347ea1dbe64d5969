/*
 * Runs one weather search at a time and hands its parsed result to a ResultListener. execute sets
 * the inherited requestInProgress flag and creates a WeatherSearchTask with this handler as its
 * RequestListener, then starts it. The task's callbacks forward to the listener and clear the
 * flag. execute, onResponse and cancelRequest are synchronized on the handler, so a cancel and a
 * response cannot interleave, and a response from a task already cancelled is dropped.
 * releaseReferences nulls task and listener, so it belongs after the last callback.
 */
package com.jalnetec.nb.search.weather.internal;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.WeatherData;
import com.jalnetec.nb.internal.data.SearchResultParser;

import java.util.Enumeration;

import ltk.sdk.Logger;
import ltk.sdk.NetworkRequest;
import ltk.sdk.RequestListener;
import ltk.sdk.ResultListener;
import ltk.sdk.SearchRequest3;
import ltk.sdk.WeatherRequest;

public class WeatherSearchHandler extends SearchRequest3 implements
        RequestListener {
    private WeatherSearchTask task    = null;

    private ResultListener    listener;

    public WeatherSearchHandler(ResultListener listener, NBContext nbContext) {

        this.listener = listener;
    }

    /**
     * Each "proxmatch" child is parsed as a place match and wrapped in WeatherData. setData keeps
     * only one, so with matches A then B the result holds B. With no matches, getQuery returns
     * null.
     */
    private WeatherSearchResults parseResults(XmlNode result) {

        WeatherSearchResults results = new WeatherSearchResults();

        Enumeration matches = result.getChildren("proxmatch");
        while (matches.hasMoreElements()) {
            results.setData(new WeatherData(SearchResultParser
                    .parsePlaceMatch((XmlNode) matches.nextElement())));
        }

        return results;
    }

    @Override
    public synchronized void execute(WeatherRequest req) {
        // Because execute is synchronized, this check and the set of requestInProgress act as one
        // step against a concurrent execute or cancelRequest.
        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        requestInProgress = true;

        task = new WeatherSearchTask(req, this);

        listener.onRequestStart(this);

        task.start();
    }

    @Override
    public void onSent(NetworkRequest req) {

        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest req, int progress) {

        listener.onRequestProgress(progress, this);
    }

    @Override
    public synchronized void onResponse(NetworkRequest req, XmlNode result) {
        // The cancellation check reads the responding task itself, so a response from a task
        // cancelled under the same lock is dropped, even if task has since been replaced.
        if (((WeatherSearchTask) req).isCanceled()) {
            return;
        } else {
            try {

                requestInProgress = false;
                WeatherSearchResults results = parseResults(result);
                results.setUserData(getIterState(result));
                results.setComplete(isExhausted(result));
                requestInProgress = false;
                // deliver receives the results before onRequestComplete. An exception in either
                // one, or in parsing, is logged and reported as INTERNAL_ERROR.
                listener.deliver(results, this);
                listener.onRequestComplete(this);

            } catch (Exception e) {
                Logger
                        .log("Internal Exception on Weather Search Handling", 8L,
                                Logger.LEVEL_WARNING);
                Logger.log(e, 8L, Logger.LEVEL_WARNING);
                listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);

            }
        }

    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {

        requestInProgress = false;
        listener.onRequestError(e, this);
    }

    @Override
    public void onFinished(NetworkRequest req) {
        requestInProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest() {
        if (requestInProgress && task != null) {
            task.cancel();
            task = null;
        }
        requestInProgress = false;
    }

    public void releaseReferences() {
        task = null;
        listener = null;
    }

    @Override
    public boolean isRequestInProgress() {
        return requestInProgress;
    }

}
