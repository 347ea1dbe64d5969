/*
 * Turns route request events from the engine into NavigationImpl notifications. Request start and
 * progress become session status values or codes, and finished routes become route-calculated
 * notices with a status code. Cancellation, errors and timeouts become LTKException errors.
 * onRecalcProcessed is the one handler that also changes state, by replacing the active route and
 * feeding the session.
 */
package com.evridor.navigation.internal;

import com.evridor.common.LTKException;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.RequestHandler;

import java.util.Vector;

import ltk.sdk.Logger;
import ltk.sdk.RouteData;
import ltk.sdk.RouteListener;

class NavigationImpl$7 implements RouteListener {
    final NavigationImpl navigationImpl;

    NavigationImpl$7(NavigationImpl navigationImpl) {
        this.navigationImpl = navigationImpl;
    }

    @Override
    public void onRequestStart(RequestHandler rr) {
        Logger.log("NavigationImpl: RouteListener.onRequestStart: m_sessionStatus=" + this.navigationImpl.sessionState);
        // Status 0 is reported during startup while the session state is still 0, or whenever the
        // state is -1000; every other case reports 1.
        if ((this.navigationImpl.isStartupActive() && this.navigationImpl.sessionState == 0) || this.navigationImpl.sessionState == -1000) {
            this.navigationImpl.notifySessionStatus(0);
        } else {
            this.navigationImpl.notifySessionStatus(1);
        }
    }

    @Override
    public void onRouteProcessed(Vector routes) {
        Logger.log("NavigationImpl: RouteListener.onRouteProcessed");
        int status = 0;
        // A plain calculation reports status 0, and status 2 is used when multiple routes are
        // enabled.
        if (this.navigationImpl.preferences.isMultipleRoutesEnabled()) {
            status = 2;
        }
        this.navigationImpl.notifyRouteCalculated(status, this.navigationImpl.toRouteInformation(routes));
    }

    @Override
    public void onRoutesReceived(Vector routes) {
    }

    @Override
    public void onRecalcProcessed(RouteData route) {
        Logger.log("NavigationImpl: RouteListener.onRecalcProcessed");
        // The active route is replaced before feedSession, so the last position is fed against the
        // recalculated route. Listeners get the route as a one-element list with status 1.
        this.navigationImpl.activeRoute = route;
        Vector outRoutes = new Vector();
        outRoutes.addElement(route);
        this.navigationImpl.notifyRouteCalculated(1, this.navigationImpl.toRouteInformation(outRoutes));
        this.navigationImpl.feedSession(this.navigationImpl.lastPosition);
    }

    @Override
    public void onDetourProcessed(Vector routes) {
        Logger.log("NavigationImpl: RouteListener.onDetourProcessed");
        this.navigationImpl.notifyRouteCalculated(3, this.navigationImpl.toRouteInformation(routes));
    }

    @Override
    public void onRequestProgress(int code, RequestHandler rr) {
        Logger.log("NavigationImpl: RouteListener.onRequestProgress: " + code);
        this.navigationImpl.notifySessionCode(code);
    }

    @Override
    public void onRequestComplete(RequestHandler rr) {
        Logger.log("NavigationImpl: RouteListener.onRequestComplete");
    }

    @Override
    public void onRequestCancelled(RequestHandler rr) {
        Logger.log("NavigationImpl: RouteListener.onRequestComplete");
        // Error 2002 is reported only while the engine still has an active request; otherwise the
        // cancellation passes without an error.
        if (this.navigationImpl.engine.isRequestActive()) {
            this.navigationImpl.notifyError(new LTKException(new NBException(2002)));
        }
    }

    @Override
    public void onRequestError(NBException nbe, RequestHandler rr) {
        Logger.log("NavigationImpl: RouteListener.onRequestError");
        if (nbe == null) {
            // A null exception is replaced by code 99, so listeners always get an LTKException
            // with a cause.
            nbe = new NBException(99);
        }
        this.navigationImpl.notifyError(new LTKException(nbe));
    }

    @Override
    public void onRequestTimedOut(RequestHandler rr) {
        Logger.log("NavigationImpl: RouteListener.onRequestError");
        this.navigationImpl.notifyError(new LTKException(new NBException(2002)));
    }
}
