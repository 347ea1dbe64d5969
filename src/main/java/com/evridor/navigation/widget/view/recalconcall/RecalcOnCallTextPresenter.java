/*
 * Shows or hides a text widget according to whether the navigation context reports recalculating
 * while a voice call is active. activate registers a session listener once and then syncs the view
 * on every call. routeError re-syncs it while active, and deactivate unregisters and always hides.
 * setWidget must run before activate or deactivate, since both touch the view.
 */
package com.evridor.navigation.widget.view.recalconcall;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class RecalcOnCallTextPresenter extends PresenterBase implements SessionListener {

    private RecalcOnCallTextView view;

    /**
     * Set only in activate, on first activation; onDeactivate and routeError read the context
     * stored here.
     */
    private NavuiContext navuiContext;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.RECALC_ON_CALL_TEXT;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        navuiContext.getNavigation().addSessionListener(this);
    }

    @Override
    public void setWidget(Widget widget) {
        view = (RecalcOnCallTextView) widget;
        view.setRecalcOnCallPresenter(this);
    }

    @Override
    public void activate(NavuiContext navuiContext) {
        // The guard makes repeated activate calls register the listener only once, while the
        // visibility check below still runs each time.
        if (!isActived) {
            isActived = true;
            this.navuiContext = navuiContext;
            onActivate(navuiContext);
        }
        if (this.navuiContext != null) {
            if (navuiContext.isRecalculatingAndVoiceCalling()) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void deactivate() {
        if (isActived) {
            isActived = false;
            onDeactivate();
        }
        // Hiding sits outside the guard, so the view is hidden even when the presenter was never
        // active.
        view.hide();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeSessionListener(this);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {

    }

    public void stackTurnImageTTF(String ttfUrl) {
    }

    @Override
    public void routeProgress(int requestID) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeReceived(int requestID, RouteInformation[] routeList) {
    }

    @Override
    public void routeError(LTKException exception) {
        // An error with code 3010 leaves the view as it is; any other error, while active,
        // re-syncs visibility with the context.
        if (isActived
                && 3010 != exception
                        .getErrorCode()) {
            if (navuiContext.isRecalculatingAndVoiceCalling()) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void routeRequested(int requestID) {
    }

    @Override
    public void onroute() {
    }

    @Override
    public void offroute() {
    }
}
