package com.evridor.navigation.widget.view.routedetailslist;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;

/**
 * Drives the maneuver list of a planned trip as the route selection list is driven.
 */
public class PlanRouteDetailsListPresenter extends RouteDetailsListPresenter2 {

    public PlanRouteDetailsListPresenter(NavuiContext navuiContext) {
        super(navuiContext);
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PLAN_ROUTE_DETAILS_LIST;
    }
}
