/*
 * Keeps a detour route-details list in step with the navigation state. setWidget binds the view,
 * onActivate registers for navigation updates and fills the list, and notifyEvent reacts to route
 * selection and the start buttons. Live updates are cached in fields and forwarded only while the
 * active route is chosen. For any other chosen route, the maneuvers and road name come straight
 * from that route's data. The view calls back into the package-private methods to raise presenter
 * events.
 */
package com.evridor.navigation.widget.view.routedetailslist.detour;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * The mediator between the DetourDetailsListView and the Model of the detailslist.
 */
public class DetourDetailsListPresenter extends PresenterBase implements NavigationUpdateListener {

    /**
     * Set by setWidget, and every other method dereferences it, so setWidget must run before
     * activation or any update arrives.
     */
    private DetourDetailsListView detailsView;

    /**
     * Latest values from navigation updates, cached so NEW_ROUTE_SELECTED can show them again when
     * the user switches back to the active route. Until the first update, remainingDistance is 0.0
     * and the other two are null.
     */
    private ManeuverList maneuverList;
    private double remainingDistance;
    private String[] currentRoadNames;

    public DetourDetailsListPresenter(NavuiContext context) {
        super();
        navuiContext = context;
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.DETOUR_ROUTE_DETAILS_LIST;
    }

    @Override
    public void setWidget(Widget view) {
        detailsView = (DetourDetailsListView) view;
        detailsView.setDetourDetailsListPresenter(this);
    }

    @Override
    protected void onActivate(NavuiContext context) {
        // This registration is undone in onDeactivate, which uses the navuiContext field rather
        // than this parameter.
        context.getNavigation().addNavigationUpdateListener(this);
        detailsView.loadRoutes(context.getReceivedRoutes(), context.getChosenRouteIndex(), context.getActiveRouteIndex());

        // With the active route chosen, the navigation-update callbacks fill the list instead;
        // otherwise the chosen planned route is shown now.
        if (!context.isActiveRouteChosen()) {
            updateRouteDisplay();
        }

        detailsView.show();

        // Selection is offered only with two or more routes; one route, or none, leaves the list
        // fixed.
        if (context.getReceivedRoutes().length > 1) {
            detailsView.setSelectable(true);
        } else {
            detailsView.setSelectable(false);
        }
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        // Only the maneuver list is dropped; road names and remaining distance keep their last
        // values and are shown again if the active route is chosen later.
        maneuverList = null;
        detailsView.hide();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case NEW_ROUTE_SELECTED:
                detailsView.onRouteSelected(navuiContext.getChosenRouteIndex());
                // Active route chosen: show the data cached from the navigation updates.
                if (navuiContext.isActiveRouteChosen()) {
                    // After deactivation, or before any update, maneuverList is null and is
                    // skipped, while remainingDistance is always sent, as 0.0 if no update has
                    // arrived.
                    if (maneuverList != null) {
                        detailsView.onManeuverListUpdated(maneuverList);
                    }
                    if (currentRoadNames != null) {
                        detailsView.onCurrentRoadNameUpdated(currentRoadNames[0], currentRoadNames[1], false);
                    }
                    detailsView.onManeuverRemainingDistanceUpdated(remainingDistance);
                } else {// Otherwise display the chosen route's info directly
                    updateRouteDisplay();
                }
                break;
            case LIST_OPENED:
                detailsView.refreshRoutes();
                break;

            case DETOUR_START_BUTTON_PRESSED:
            case START_BUTTON_PRESSED:
        		// Once navigation starts, by either button, route selection is turned off.
        		detailsView.setSelectable(false);
            	break;
            default:
                break;
        }
    }

    private void updateRouteDisplay() {
        // Reads everything from the chosen route, not from the cached updates; the true flag marks
        // the road as the planned starting road.
        detailsView.onManeuverListUpdated(navuiContext.getChosenRoute().getUpcomingManeuverList(2.147483647E09));
        String[] currentRoad = getRoadNames(navuiContext.getChosenRoute());
        detailsView.onCurrentRoadNameUpdated(currentRoad[0], currentRoad[1], true);
    }

    private String[] getRoadNames(RouteInformation route) {
        // Both entries default to empty strings, so callers can always read [0] and [1], even for
        // a route with no maneuvers. The route data names the current road once (the street before
        // the maneuver), so the second name stays empty.
        String[] roadNames = new String[]{"", ""};
        if (route.getManeuverList() != null && route.getManeuverList().getNumberOfManeuvers() > 0) {
            roadNames[0] = route.getManeuverList().getManeuver(0).getSecondaryStreet();
        }
        return roadNames;
    }

    /**
     * Called by the view; each wraps its argument in a one-element array for sendEvent.
     */
    void newRouteSelected(int routeIndex) {
        sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[]{routeIndex});
    }

    void changeRouteOption() {
        sendEvent(EventID.ROUTE_OPTIONS, new Object[]{NavigationController.SessionListener.ChangeOptionsTarget.DETOUR});
    }

    public void notifyScrolledToTopEdge(boolean isAtTop) {
        sendEvent(EventID.CONTENT_SCROLLED_TO_TOP, new Object[]{isAtTop});
    }

    @Override
    public void positionUpdated(Coordinates currentPosition, double speed, int heading) {
    }

    @Override
    public void maneuverPoint(Coordinates point) {
    }

    @Override
    public void maneuverType(String maneuvType) {
    }

    @Override
    public void maneuverImageId(String imageID) {
    }

    @Override
    public void maneuverExitNumber(String exitNb) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneuvList) {
        // Always cached, but shown only while the active route is chosen, so updates for the
        // driven route don't overwrite a different route the user is inspecting. The next two
        // callbacks follow the same pattern.
        maneuverList = maneuvList;
        if (navuiContext.isActiveRouteChosen()) {
            detailsView.onManeuverListUpdated(maneuvList);
        }
    }

    @Override
    public void currentRoadName(String currentRoadPrim, String currentRoadSec) {
        currentRoadNames = new String[]{currentRoadPrim, currentRoadSec};
        if (navuiContext.isActiveRouteChosen()) {
            detailsView.onCurrentRoadNameUpdated(currentRoadPrim, currentRoadSec, false);
        }
    }

    @Override
    public void maneuverRemainingDistance(double maneuvDist) {
        remainingDistance = maneuvDist;
        if (navuiContext.isActiveRouteChosen()) {
            detailsView.onManeuverRemainingDistanceUpdated(maneuvDist);
        }
    }

    /**
     * This list ignores the remaining callbacks.
     */
    @Override
    public void nextRoadName(String nextRoadName, String nextRoadSec) {
    }

    @Override
    public void stackTurnImageTTF(String stackTurnImage) {
    }

    @Override
    public void maneuverRemainingTime(int hours) {
    }

    @Override
    public void maneuverRemainingDelay(int sec) {
    }

    @Override
    public void tripRemainingTime(int secondsLeft) {
    }

    @Override
    public void tripRemainingDistance(double remainingDistMeter) {
    }

    @Override
    public void tripRemainingDelay(int delaySeconds) {
    }
}
