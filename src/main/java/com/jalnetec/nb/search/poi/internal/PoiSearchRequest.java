/*
 * Runs one POI extended-detail search at a time and turns network callbacks into ResponseListener
 * calls. startRequest sets the inherited inProgress flag and starts a SearchTask with this object
 * as its listener. The response, failure, finish and cancel paths all clear that flag. A response
 * is parsed only while the flag is set and the task is not cancelled, so a response that arrives
 * after cancelRequest is dropped.
 */
package com.jalnetec.nb.search.poi.internal;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.SearchResultParser;
import com.jalnetec.nb.NBContext;

import ltk.sdk.RequestMessage;
import ltk.sdk.Logger;
import ltk.sdk.RequestListener;
import ltk.sdk.NetworkRequest;
import ltk.sdk.ResponseListener;
import ltk.sdk.PoiExtendedDetailSearch;
import ltk.sdk.SearchResultSet;

public class PoiSearchRequest extends RequestMessage implements RequestListener {

    private ResponseListener callback;
    private SearchTask task;

    public PoiSearchRequest(ResponseListener listener, NBContext sdkThread) {
        this.callback = listener;
    }

    @Override
    public void onSent(NetworkRequest requestHandler) {
        callback.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest requestHandler, int percentage) {
        callback.onRequestProgress(percentage, this);
    }
    
    @Override
    public synchronized void onResponse(NetworkRequest requestHandler, XmlNode response ) {
        
        // startRequest registers this object only with SearchTask instances, which is what this
        // cast relies on.
        SearchTask handler = (SearchTask)requestHandler;
        
        if ( inProgress && !handler.isCanceled()) {
            // Cleared before parsing, so a second response is ignored even if parsing this one
            // fails.
            this.inProgress = false;
            
            try {
                PoiExtendedDetailSearch pebsr = task.getRequest();
                
                SearchResultSet results;
                // Review-info requests are parsed as proximity results for the request's POI and
                // get only map content; other requests also get sources and a spelling suggestion.
                if (!pebsr.isWantReviewInfo()) {
                    results = SearchResultParser.parseSearchResults(response, task);
                    //adding mapcontent
                    results.setMapContent(parseMapContent(response));
                    
                    results.setSources(parseSources(response));
                    
                    results.setSpellingSuggestion(SearchResultParser.parseSpellingSuggestion(response));
                } else {
                	results = SearchResultParser.parseProxPoiResults(response, task, pebsr.getPoi());
                	//adding mapcontent
                    results.setMapContent(parseMapContent(response));
                }
                callback.onData(results, this);
                callback.onRequestComplete(this);
            } catch (Exception e) {
                // Any parse failure becomes an INTERNAL_ERROR NBException sent through
                // onRequestError, and onData and onRequestComplete are then not called.
                Logger.log("Internal Exception on Local Search Handling", 
                         2L, 
                         Logger.LEVEL_WARNING);
                Logger.logException(e,
                        2L, 
                        Logger.LEVEL_WARNING);
                callback.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
            }
        }
    }
    
    @Override
    public void onFailed(NetworkRequest requestHandler, NBException exception) {
        this.inProgress = false;
        callback.onRequestError(exception, this);
    }

    @Override
    public synchronized void startRequest(PoiExtendedDetailSearch pebsr) {
        // Only one request may run at a time; a second call before the first finishes or is
        // cancelled throws.
        if ( this.inProgress ) {
            throw new IllegalStateException("Another request is in progress");
        }
        this.inProgress = true;
        task = new SearchTask(pebsr, this);
        callback.onRequestStart(this);
        task.start();
    }

    @Override
    public void onFinished(NetworkRequest requestHandler) {
        this.inProgress = false;
        callback.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest() {
        // The running task is cancelled and dropped only if one is active. The flag is cleared
        // either way, so a later response is ignored.
        if (inProgress && task != null) {
            task.cancel();
            task = null;
        }
        this.inProgress = false;
    }
    
    public void release(){
        this.task = null;
        this.callback = null;
    }
}
