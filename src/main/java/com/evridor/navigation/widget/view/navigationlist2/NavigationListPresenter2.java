/*
 * Feeds navigation progress to the navigation list view. On activation it registers for navigation
 * and session callbacks, then tracks road names, on-route state and whether the current maneuver
 * is a startup one, and forwards road names, remaining distance and maneuver lists to the view.
 * Presenter events reset or move the selected maneuver index. setWidget must run before activation
 * or any callback, because every view call goes through listView.
 */
package com.evridor.navigation.widget.view.navigationlist2;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.NavUtils;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presents the data of navigation to the navigation list widget.
 * 
 */
public class NavigationListPresenter2 extends PresenterBase implements NavigationUpdateListener, SessionListener {

    /**
     * Index sent to the view with each list update; -1 is the reset value used after mini map
     * taps, back presses and new routes.
     */
    public int maneuverIndex = -1;
    private NavigationListView listView;
    /**
     * Set by onroute and offroute and false at first, so a pedestrian route outside startup shows
     * the off-route state until onroute arrives.
     */
    private boolean onRoute;
    /**
     * Stays Unknown until the first non-null maneuver type; while it is Unknown, currentRoadName
     * stores names without refreshing the view.
     */
    private StartupStatus startupStatus = StartupStatus.Unknown;
    private String currentRoad;
    private String currentRoadExtra;
    private String nextRoad;

    public NavigationListPresenter2(NavuiContext navuiContext) {
        this.navuiContext = navuiContext;
    }

    /**
     * Chooses one of three displays. Example: in a startup maneuver with no recalculation, an
     * empty current road and next road set, the view gets the next road with startup true.
     * Otherwise, including any recalculation, a pedestrian route off route shows the off-route
     * state, and anything else shows the current road with startup false.
     */
    private void refreshRoadName() {
        if (startupStatus == StartupStatus.Startup && !navuiContext.isInRecalculating()) {
            listView.onCurrentRoadNameUpdated(StringUtil.stringEmpty(currentRoad) ? nextRoad : currentRoad, currentRoadExtra, true);
        }
        else {
            if (navuiContext.getRouteOptions().isPedestrian() && !onRoute) {
                listView.updatePedestrianOffRoute();
            }
            else {
                listView.onCurrentRoadNameUpdated(currentRoad, currentRoadExtra, false);
            }
        }
    }

    @Override
    public void currentRoadName(String name, String extra) {
        currentRoad = name;
        currentRoadExtra = extra;
        // Names are always stored but drawn only after maneuverType has set a status, so names
        // that arrive early wait for the first maneuver type.
        if (startupStatus != StartupStatus.Unknown) {
            refreshRoadName();
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NAVIGATION_LIST;
    }

    public void itemClick(int position) {
        // The list position is passed to announce unchanged.
        getNavuiContext().getNavigation().announce(position);
    }

    @Override
    public void maneuverExitNumber(String number) {
    }

    @Override
    public void maneuverImageId(String imageid) {
    }

    @Override
    public void maneuverPoint(Coordinates point) {
    }

    @Override
    public void maneuverRemainingDelay(int delay) {
    }

    @Override
    public void maneuverRemainingDistance(double distance) {
        // Distance is hidden during a startup maneuver unless a recalculation runs, matching the
        // startup branch of refreshRoadName.
        if (startupStatus == StartupStatus.Startup && !navuiContext.isInRecalculating()) {
            return;
        }
        listView.onManeuverRemainingDistanceUpdated(distance);
    }

    @Override
    public void maneuverRemainingTime(int time) {
    }

    @Override
    public void maneuverType(String type) {
        if (type != null) {
            // Each non-null type decides the status again; a null type leaves the status unchanged
            // and triggers no refresh.
            startupStatus = NavUtils.isOffRouteStartupManeuver(type) ? StartupStatus.Startup : StartupStatus.NoneStartup;
            // refresh
            if (currentRoad != null || nextRoad != null) {
                refreshRoadName();
            }
        }
    }

    @Override
    public void nextRoadName(String name, String extra) {
        // Only the name is kept and the extra is dropped; the next road reaches the view only
        // through the startup fallback in refreshRoadName.
        nextRoad = name;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        // Events not listed leave the list untouched.
        switch (event.getEventID()) {
        case TAP_MINIMAP:
        case TAP_OVERVIEW_MINIMAP:
        case BACK_PRESSED:
            // Tapping either mini map or pressing back clears the index and redraws the list the
            // view already holds.
            maneuverIndex = -1;
            listView.onManeuverListUpdated(listView.getCurrentManeuverList(), maneuverIndex);
            break;
        case NEXT_MANEUVER_FLIPPER:
            // Data must be {ManeuverList, Integer index}; with fewer than two entries the event is
            // ignored. Example: data {list, 3} sets maneuverIndex to 3 and shows list at index 3.
            if (event.getData() == null || event.getData().length <= 1) {
                return;
            }
            maneuverIndex = (Integer)event.getData()[1];
            listView.onManeuverListUpdated((ManeuverList)event.getData()[0], maneuverIndex);
            break;
        case RECALC_RECEIVED:
        case ROUTE_RECEIVED:
            // A new or recalculated route clears the index and reloads the active route's
            // maneuvers.
            resetManueverList() ;
            break;

        }
    }

    void notifyScrolledToTopEdge(boolean topEdge) {
        // Called by the view; the edge flag travels as a one-element data array.
        sendEvent(EventID.CONTENT_SCROLLED_TO_TOP, new Object[] { topEdge });
    }

    @Override
    public void offroute() {
        onRoute = false;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        // Adds both listeners, then shows the view; onDeactivate removes the same two listeners
        // and hides the view.
        navuiContext.getNavigation().addNavigationUpdateListener(this);
        navuiContext.getNavigation().addSessionListener(this);
        listView.show();
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        navuiContext.getNavigation().removeSessionListener(this);
        listView.hide();
    }

    @Override
    public void onroute() {
        onRoute = true;
    }

    @Override
    public void positionUpdated(Coordinates point, double speed, int gpsSignalStrength) {
    }
    
    public void resetManueverList() {
        // The index is reset even when there is no context or active route, in which case the view
        // is not updated.
        maneuverIndex = -1;
        if (getNavuiContext() != null && getNavuiContext().getActiveRoute() != null) {
            listView.onManeuverListUpdated(getNavuiContext().getActiveRoute().getManeuverList(), maneuverIndex);
        }    
    }

    @Override
    public void routeError(LTKException e) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeProgress(int progress) {
    }

    @Override
    public void routeReceived(int status, RouteInformation[] routes) {
        // Status 1 with at least one route shows the first route's maneuvers at the current index;
        // status 3 with a route reloads the active route's list at -1. Any other status, or a null
        // or empty array, changes nothing.
        if (status == 1 && routes != null && routes.length > 0) {
            updateManeuverList(routes[0].getManeuverList());
        }
        if (status == 3 && routes != null && routes.length > 0){
            resetManueverList();
        }
    }

    @Override
    public void routeRequested(int routeType) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void setWidget(Widget widget) {
        // The cast requires a NavigationListView, and the view is linked back so it can call
        // itemClick and notifyScrolledToTopEdge.
        listView = (NavigationListView)widget;
        listView.setNavigationListPresenter(this);
    }

    @Override
    public void stackTurnImageTTF(String ttfString) {
    }

    @Override
    public void tripRemainingDelay(int delay) {
    }

    @Override
    public void tripRemainingDistance(double distance) {
    }

    @Override
    public void tripRemainingTime(int time) {
    }

    /**
     * Updates the maneuver list to the view layer.
     * 
     * @param maneuvers the new {@link ManeuverList}
     */
    @Override
    public void updateManeuverList(ManeuverList maneuvers) {
        // The current maneuverIndex is kept, so an index chosen through the flipper survives
        // updates that arrive through routeReceived with status 1.
        listView.onManeuverListUpdated(maneuvers, maneuverIndex);
    }

    // Startup status to manage navigation list startup data.
    private static enum StartupStatus {
        Unknown, // Haven't received any maneuver, can't determine the status
        Startup, // In startup maneuver
        NoneStartup // Move on, can normally display road name
        ;
    }

}
