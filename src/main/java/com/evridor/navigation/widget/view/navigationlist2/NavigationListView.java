package com.evridor.navigation.widget.view.navigationlist2;

import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.widget.view.Widget;

/**
 * View contract for the navigation list driven by NavigationListPresenter2.
 */
interface NavigationListView extends Widget {

    /**
     * Updates road name.
     * 
     * @param name    String
     * @param extra   String
     * @param startup boolean
     */
    void onCurrentRoadNameUpdated(String name, String extra, boolean startup);

    /**
     * Updates remaining distance.
     * 
     * @param distance The distance
     */
    void onManeuverRemainingDistanceUpdated(double distance);

    /**
     * Updates the maneuver list.
     * 
     * @param maneuvers ManeuverList
     * @param index int
     */
    void onManeuverListUpdated(ManeuverList maneuvers, int index);

    void setNavigationListPresenter(NavigationListPresenter2 presenter);

    /**
     * Called instead of the road name update for a ped route that is off route.
     */
    void updatePedestrianOffRoute();

    void updateNextRoadName(String name, String extra);

    /**
     * The presenter re-sends this list with index -1 on tap and back events.
     */
    ManeuverList getCurrentManeuverList();

}
