/*
 * Drives the footer shown while a trip is requested. On activation it registers for session
 * callbacks and shows either a wait for location or a wait for the route, depending on whether the
 * fix is already precise. A location update or a route request switches the footer to the route
 * wait. Route progress is passed to the view as a percentage, and a received route sets it to 100.
 * setWidget must run before activation, and deactivation removes the listener and hides the view.
 */
package com.evridor.navigation.widget.view.footer.request;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Drives the footer shown while the trip is requested: it waits for a precise fix, then shows the
 * progress of the route request.
 */
public class RequestFooterPresenter extends PresenterBase implements SessionListener {

    /** What the footer is waiting for. */
    public enum LoadingType {
        /**
         * LOCATION while no precise fix exists, ROUTE once the route wait begins.
         */
        LOCATION, ROUTE
    }

    /** The footer that shows the wait. */
    public interface RequestFooterView extends Widget {
        void setRequestFooterPresenter(RequestFooterPresenter presenter);

        void requestProgress(int percentage);

        void showLoading(LoadingType type);
    }

    /**
     * Set only by setWidget. It is null until then, so onActivate or any callback before setWidget
     * throws.
     */
    private RequestFooterView view;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.REQUEST_FOOTER;
    }

    @Override
    public void setWidget(Widget widget) {
        view = (RequestFooterView) widget;
        // Gives the view its presenter so that calls can also go from the view to the presenter.
        view.setRequestFooterPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // The listener added here is removed in onDeactivate. Activating twice without
        // deactivating would register it twice.
        context.getNavigation().addSessionListener(this);
        // Example: with a precise fix the footer starts at ROUTE. Without one it starts at
        // LOCATION until LOCATION_UPDATED or routeRequested moves it on.
        view.showLoading(context.isPreciseLocation() ? LoadingType.ROUTE : LoadingType.LOCATION);
    }

    @Override
    protected void onDeactivate() {
        // Uses the context stored by the base class, since onDeactivate receives none.
        navuiContext.getNavigation().removeSessionListener(this);
        view.hide();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case LOCATION_UPDATED:
                // Any location update is taken as the fix the footer was waiting for. Every other
                // event is ignored.
                view.showLoading(LoadingType.ROUTE);
                break;
            default:
                break;
        }
    }

    @Override
    public void routeRequested(int type) {
        // The request type is not used; any route request shows the route wait.
        view.showLoading(LoadingType.ROUTE);
    }

    @Override
    public void routeProgress(int progress) {
        // The value is passed through unchanged as the percentage shown.
        view.requestProgress(progress);
    }

    @Override
    public void routeReceived(int type, RouteInformation[] routes) {
        // Receiving routes sets the progress to 100 whatever their number or type.
        view.requestProgress(100);
    }

    /**
     * Errors and the remaining session callbacks leave the footer unchanged.
     */
    @Override
    public void routeError(LTKException exception) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void onroute() {
    }

    @Override
    public void offroute() {
    }
}
