/*
 * Connects the navigation retry popup to the presenter event system. A NAV_RETRY_DIALOGUE event
 * shows the countdown popup, while the detour, error-handling and no-detour dialogue events and
 * deactivation hide it. The widget calls back into endTrip when the popup is dismissed without a
 * retry, and into triggerNavRetry when the countdown ends or the user touches the popup. Each of
 * these becomes an outgoing event with no payload. setWidget must run before any event arrives,
 * because retryView starts out null.
 */
package com.evridor.navigation.widget.view.navretry;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presenter for the Navigation Retry widget.
 */
public class NavRetryPresenter extends PresenterBase {

    private NavRetryView retryView;

    /* (non-Javadoc)
     * @see com.evridor.navigation.widget.presenters.PresenterBase#setWidget(com.evridor.navigation.widget.view.Widget)
     */
    @Override
    public void setWidget(Widget widget) {
        // The cast throws ClassCastException if the widget does not implement NavRetryView, and
        // the back-reference lets the widget reach endTrip and triggerNavRetry.
        this.retryView = (NavRetryView) widget;
        this.retryView.setNavRetryPresenter(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.evridor.navigation.widget.presenters.PresenterBase#onActivate
     * (com.evridor.navigation.widget.internal.NavuiContext)
     */
    @Override
    protected void onActivate(NavuiContext context) {
        //do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.evridor.navigation.widget.presenters.PresenterBase#notifyEvent
     * (com.evridor.navigation.widget.presenters.PresenterEvent)
     */
    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case NAV_RETRY_DIALOGUE:
            retryView.showCountdownRetry();
            break;

        case DETOUR_RETRY_DIALOGUE:
        case ERROR_HANDLE_DIALOGUE:
        case NO_DETOUR_DIALOGUE:
            // Any other event ID falls through the switch and is ignored.
            retryView.hide();
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.evridor.navigation.widget.presenters.PresenterBase#onDeactivate
     * ()
     */
    @Override
    protected void onDeactivate() {
        retryView.hide();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.evridor.navigation.widget.presenters.PresenterBase#
     * getWidgetID()
     */
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAV_RETRY;
    }

    void endTrip() {
        sendEvent(EventID.END_TRIP, null);
    }

    void triggerNavRetry() {
        sendEvent(EventID.NAV_RETRY_TRIGGERED, null);
    }

}
