/*
 * Runs one traffic search at a time and turns its XML response into results for a TrafficListener.
 * startRequest sets the inherited requestInProgress flag, keeps a new TrafficSearchTask in task,
 * and starts it with this handler as its RequestListener. The task then calls onProgress,
 * onResponse, onFailed or onFinished, and each forwards to the listener. startRequest refuses a
 * second call while the flag is set, and the callbacks and cancelRequest clear it.
 * releaseReferences nulls task and listener, so it belongs after the last callback.
 */
package com.jalnetec.nb.search.traffic.internal;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.TargetedNode;
import com.jalnetec.nb.internal.data.SearchResultParser;

import java.util.Enumeration;

import ltk.sdk.Logger;
import ltk.sdk.NetworkRequest;
import ltk.sdk.RequestListener;
import ltk.sdk.TrafficHandler;
import ltk.sdk.TrafficListener;
import ltk.sdk.TrafficRequest;

public class TrafficSearchHandler extends TrafficHandler implements RequestListener {
    private TrafficSearchTask task    = null;

    private TrafficListener   listener;

    public TrafficSearchHandler(TrafficListener listener, NBContext nbContext) {
        this.listener = listener;
    }

    /**
     * Builds a result set from each "proxmatch" child of the response, in document order, parsing
     * each with parseGeoMatch. A response with no such children yields an empty set whose count is
     * 0.
     */
    private TrafficSearchResults parseResults(XmlNode result) {
        TrafficSearchResults searchResults = new TrafficSearchResults();
        TargetedNode targetedNode;
        Enumeration resultTemp = result.getChildren("proxmatch");

        while (resultTemp.hasMoreElements()) {
            targetedNode = SearchResultParser.parseGeoMatch((XmlNode) resultTemp
                    .nextElement());
            searchResults.addResult(targetedNode);
        }

        return searchResults;
    }

    @Override
    public void onSent(NetworkRequest req) {
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest request, int progress) {
        listener.onRequestProgress(progress, this);
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode result) {
        // task is null after cancelRequest, so a response that arrives after a cancel also fails
        // this identity check.
        if (req != task) {
            // A response from a cancelled or replaced task is ignored.
            return;
        }
        try {
            requestInProgress = false;
            TrafficSearchResults results = parseResults(result);
            // The paging state and exhaustion flag are read from the raw response through the
            // inherited getIterState and isExhausted, and are stored on the results before the
            // listener sees them.
            results.setUserData(getIterState(result));
            results.setComplete(isExhausted(result));
            listener.onResults(results, this);
            listener.onRequestComplete(this);

        } catch (Exception e) {
            // An exception from parsing, or from the listener's onResults or onRequestComplete, is
            // logged and reported as INTERNAL_ERROR instead of reaching the network task.
            Logger
                    .log("Internal Exception on Local Search Handling", 2L,
                            Logger.LEVEL_WARNING);
            Logger.log(e, 2L, Logger.LEVEL_WARNING);
            listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);

        }
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        requestInProgress = false;
        listener.onRequestError(e, this);
    }

    @Override
    public void startRequest(TrafficRequest req) {

        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        requestInProgress = true;

        // The handler passes itself as the task's RequestListener, so the task's callbacks come
        // back to the on* methods here.
        task = new TrafficSearchTask(req, this);

        listener.onRequestStart(this);

        task.start();

    }

    @Override
    public void onFinished(NetworkRequest req) {
        requestInProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public void cancelRequest() {

        // Only a live task is cancelled. The flag is cleared either way, so calling this with
        // nothing running has no other effect.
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

}
