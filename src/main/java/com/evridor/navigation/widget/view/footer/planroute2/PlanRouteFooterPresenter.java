package com.evridor.navigation.widget.view.footer.planroute2;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.footer.rts2.RouteSelectionFooterPresenter;

/**
 * Drives the footer of a planned trip as the route selection footer is driven.
 */
public class PlanRouteFooterPresenter extends RouteSelectionFooterPresenter {

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PLAN_ROUTE_FOOTER;
    }
}
