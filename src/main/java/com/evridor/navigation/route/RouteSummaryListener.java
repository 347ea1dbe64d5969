package com.evridor.navigation.route;

import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.evridor.common.route.RouteInformation;

/**
 * Receives the progress and the result of a {@link RouteSummaryRequest}.
 */
public interface RouteSummaryListener extends LTKListener {

    void onRequestCancelled(LTKRequest request);

    void onRequestComplete(LTKRequest request);

    void onRequestError(LTKException exception, LTKRequest request);

    void onRequestProgress(int progress, LTKRequest request);

    void onRequestStart(LTKRequest request);

    void onRequestTimeOut(LTKRequest request);

    /** The summaries (distance, time, delay) of the routes found. */
    void onRouteSummary(RouteInformation[] routes, RouteSummaryRequest request);
}
