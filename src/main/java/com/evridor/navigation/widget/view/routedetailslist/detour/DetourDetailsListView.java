/*
 * Callbacks the detour details presenter drives: one registers the presenter, and the rest load or
 * refresh routes, mark a selection, and push road name, maneuver distance, maneuver list and
 * selectability into the list.
 */
package com.evridor.navigation.widget.view.routedetailslist.detour;

import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.view.Widget;

interface DetourDetailsListView extends Widget {

    public void setDetourDetailsListPresenter(DetourDetailsListPresenter presenter);

    public void loadRoutes(RouteInformation[] routes, int chosenRouteIndex, int activeRouteIndex);

    public void refreshRoutes();

    public void onRouteSelected(int position);

    public void onCurrentRoadNameUpdated(String primaryName, String secondaryName, boolean starting);

    public void onManeuverRemainingDistanceUpdated(double maneuverRemainingDistance);

    public void onManeuverListUpdated(ManeuverList maneuvList);

    public void setSelectable(boolean isSelectable);
}
