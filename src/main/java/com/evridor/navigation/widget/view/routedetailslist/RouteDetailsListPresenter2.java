/*
 * Drives a route details list widget from the navigation context. On activation and on
 * route-received events it loads the transportation mode, the received routes and the chosen
 * index, and lets the list be selectable only when more than one route exists. Later events switch
 * the shown route, lock selection once a start button is pressed, or refresh the list. The widget
 * calls back through the package-private methods, which forward its actions as presenter events.
 * setWidget must run before activation or any event, since both use the view.
 */
package com.evridor.navigation.widget.view.routedetailslist;

import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 *   This presenter show route information in the list view.
 */
public class RouteDetailsListPresenter2 extends PresenterBase 
{
    private RouteDetailsListView view;
    
    public RouteDetailsListPresenter2(NavuiContext navuiContext)
    {
        // The context is stored at construction, so the widget can read it through the presenter
        // before activation.
        this.navuiContext = navuiContext;
    }
    
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ROUTE_DETAILS_LIST;
    }
    
    @Override
    public void setWidget(Widget widget) {
        view = (RouteDetailsListView) widget;
        view.setRouteDetailsListPresenter(this);
    }
    
    @Override
    public void notifyEvent(PresenterEvent event) 
    {
        // Events are dropped while inactive; onActivate reloads mode, routes and chosen index from
        // the context instead.
        if (isActived) 
        {
            switch (event.getEventID()) {
            case ROUTE_RECEIVED:
                view.setTransportationMode(navuiContext.getRouteOptions()
                        .getTransportationMode());
                view.loadRoutes(navuiContext.getReceivedRoutes(),
                        navuiContext.getChosenRouteIndex());
                // Handle multi-route menu is visible or not
                if (navuiContext.getReceivedRoutes().length > 1) {
                    view.setSelectable(true);
                } else {
                    view.setSelectable(false);
                }
                break;
            case NEW_ROUTE_SELECTED:
                view.onRouteSelected(navuiContext.getChosenRouteIndex());
                break;
            case START_BUTTON_PRESSED:
                // Once navigation or a detour starts, route choice is locked until a later
                // route-received event or activation recomputes it.
                view.setSelectable(false);
                break;
            case DETOUR_START_BUTTON_PRESSED:
                view.setSelectable(false);
                break;
            case LIST_OPENED:
                view.refreshRoutes();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) 
    {
        view.setTransportationMode(navuiContext.getRouteOptions()
                .getTransportationMode());
        view.loadRoutes(navuiContext.getReceivedRoutes(), navuiContext.getChosenRouteIndex());
        view.show();

        // Handle multi-route menu is visible or not
        if (navuiContext.getReceivedRoutes().length > 1) {
            view.setSelectable(true);
        } else {
            view.setSelectable(false);
        }
    }

    @Override
    protected void onDeactivate() {
        view.hide();
    }

    void newRouteSelected(int routeIndex) {
        sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[]{routeIndex});
    }

    void changeRouteOption() {
        sendEvent(EventID.ROUTE_OPTIONS,
                new Object[]{NavigationController.SessionListener.ChangeOptionsTarget.ROUTE_SELECTION});
    }
    
    void notifyScrolledToTopEdge(boolean atTop) {
        sendEvent(EventID.CONTENT_SCROLLED_TO_TOP, new Object[]{atTop});
    }
}
