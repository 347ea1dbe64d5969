/*
 * Contract the route selection header presenter uses to drive its view: loading routes with chosen
 * and active indexes, selectability, transportation mode, selection updates and stats refresh.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.view.Widget;

interface RouteSelectionWidget extends Widget {
    void setRouteSelectionHeaderPresenter(
            RouteSelectionHeaderPresenter presenter);
    void setSelectable(boolean selectable);
    void loadRoutes(RouteInformation[] routes, int selected, int activeRouteIndex);
    void setTransportationMode(int transportationMode);
    void onRouteSelected(int index);
    void refreshRoutes();
}
