/*
 * Drives the footer shown on arrival: it links itself to an ArrivalFooterWidget, shows it on
 * activation and hides it on deactivation, forwards the menu key to the widget, and turns the
 * widget's taps into END_TRIP and MENU_PRESSED events.
 */
package com.evridor.navigation.widget.view.footer.arrival;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class ArrivalFooterPresenter extends PresenterBase {
    private ArrivalFooterWidget widget;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ARRIVAL_FOOTER;
    }

    @Override
    public void setWidget(Widget widget) {
        this.widget = (ArrivalFooterWidget) widget;
        // Gives the widget its back-reference, which the widget's click handlers and menu key
        // handling use to call the send methods below.
        this.widget.setStartingNavFooterPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        widget.show();
    }

    @Override
    protected void onDeactivate() {
        widget.hide();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case MENU_KEY_EVENT:
                widget.handleMenuKey();
                break;
            default:
                break;
        }
    }

    void endTrip() {
        sendEvent(EventID.END_TRIP, null);
    }

    void sendMenuPressed(Object anchorView) {
        // The anchor view is passed as the only element of the event data.
        sendEvent(EventID.MENU_PRESSED, new Object[]{anchorView});
    }

}
