/*
 * Requests a fresh single route from the last known position for the active trip, run as a task.
 * Options come from the caller or, when none were given, from the active route's own request. A
 * transportation mode of 3 is refused with an error instead of a request. Any exception is logged,
 * not thrown, so the thread running the task never sees it.
 */
package com.evridor.navigation.internal;

import com.evridor.common.LTKException;
import com.evridor.common.data.RouteOptions;
import com.jalnetec.nb.NBException;

import ltk.sdk.Logger;
import ltk.sdk.RouteRequest;
import ltk.sdk.RouteRequestCallback;

class NavigationImpl$58 implements Runnable {
    final NavigationImpl navigationImpl;
    final RouteOptions routeOptions;

    NavigationImpl$58(NavigationImpl navigationImpl, RouteOptions routeOptions) {
        this.navigationImpl = navigationImpl;
        this.routeOptions = routeOptions;
    }

    @Override
    public void run() {
        try {
            if (this.navigationImpl.activeRoute != null) {
                RouteOptions options;
                if (this.routeOptions != null) {
                    options = this.routeOptions;
                } else {
                    // With no caller options, a new RouteOptions is built from the active route's
                    // request options.
                    options = new RouteOptions(this.navigationImpl.activeRoute.getRequest().getOptions());
                }
                if (3 == options.getTransportationMode()) {
                    this.navigationImpl.notifyError(new LTKException(new NBException(3012)));
                } else {
                    RouteRequest request = this.navigationImpl.buildSingleRouteRequest(this.navigationImpl.lastPosition, options);
                    request.setCallback(new RouteRequestCallback());
                    // The new request keeps the active route's navigation configuration.
                    request.setConfig(this.navigationImpl.activeRoute.getNavConfig());
                    this.navigationImpl.engine.submit(request);
                }
            } else {
                Logger.log("Trip isn't initialized at this time!");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
