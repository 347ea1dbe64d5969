/*
 * Connects a RouteSelectionWidget to the navigation context and the presenter event bus. On
 * activation and on each ROUTE_RECEIVED it passes the transportation mode and the received routes,
 * with chosen and active indexes, to the widget, allowing selection only when there is more than
 * one route. Activation also shows the widget and sends RTS_HEADER_SHOWN. Widget callbacks come
 * back through the package-level methods, each turned into one sendEvent call.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import com.evridor.navigation.widget.NavigationController.SessionListener.ChangeOptionsTarget;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class RouteSelectionHeaderPresenter extends PresenterBase {

    private RouteSelectionWidget headerWidget;

    @Override
    public void setWidget(Widget widget) {
        // The cast throws ClassCastException for any other widget type; the back-reference lets
        // the widget call this presenter's event methods.
        headerWidget = (RouteSelectionWidget)widget;
        headerWidget.setRouteSelectionHeaderPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        headerWidget.setTransportationMode(navuiContext.getRouteOptions()
                .getTransportationMode());
        headerWidget.loadRoutes(navuiContext.getReceivedRoutes(), navuiContext.getChosenRouteIndex(),
                navuiContext.getActiveRouteIndex());
        headerWidget.show();
        // The length is read directly, so the received routes must be non-null.
        if (navuiContext.getReceivedRoutes().length > 1) {
            headerWidget.setSelectable(true);
        } else {
            headerWidget.setSelectable(false);
        }
        sendEvent(EventID.RTS_HEADER_SHOWN, null);
    }
    
    @Override
    protected void onDeactivate() {
        headerWidget.hide();
        // Reporting height 0 tells listeners the hidden header takes no space.
        headerHeightChanged(0);
        sendEvent(EventID.RTS_HEADER_HIDDEN, null);
    }

    @Override
    public void deactivate() {
        // The isActived guard makes repeated deactivation run onDeactivate only once, so hide and
        // the hidden events are not repeated.
        if (isActived) {
            onDeactivate();
            isActived = false;
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ROUTE_SELECT_HEADER;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case NEW_ROUTE_SELECTED:
                headerWidget.onRouteSelected(navuiContext.getChosenRouteIndex());
                break;
            case ROUTE_RECEIVED:
                headerWidget.setTransportationMode(navuiContext.getRouteOptions()
                        .getTransportationMode());
                // Unlike onActivate, this reloads routes without calling show.
                headerWidget.loadRoutes(navuiContext.getReceivedRoutes(), navuiContext.getChosenRouteIndex(),
                        navuiContext.getActiveRouteIndex());
                if (navuiContext.getReceivedRoutes().length > 1) {
                    headerWidget.setSelectable(true);
                } else {
                    headerWidget.setSelectable(false);
                }
                break;
            case START_BUTTON_PRESSED:
            case DETOUR_START_BUTTON_PRESSED:
                // Selection is locked before the header is hidden once a start button is pressed.
                headerWidget.setSelectable(false);
                headerWidget.hide();
                break;
            case LIST_OPENED:
                // Falls through into default, which only breaks.
                headerWidget.refreshRoutes();
            default:
                break;
        }
    }

    public void headerSizeChanged() {
        sendEvent(EventID.UIVISIBLERANGE_CHANGED, null);
    }

    void onMinimapTapped() {
        sendEvent(EventID.TAP_RTS_MINIMAP, null);
    }
    
    void newRouteSelected(int index) {
        // The index is boxed as the single payload element.
        sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[] {index});
    }

    protected void changeRouteOption() {
        sendEvent(EventID.ROUTE_OPTIONS, new Object[] {ChangeOptionsTarget.ROUTE_SELECTION});
    }

    protected void headerHeightChanged(int height) {
        sendEvent(EventID.HEADER_HEIGHT_CHANGED, new Object[] {height});
    }

    void cancelRouteSelection() {
        sendEvent(EventID.CANCEL_RTS, null);
    }
}
