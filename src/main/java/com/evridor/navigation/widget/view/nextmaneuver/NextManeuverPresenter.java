/*
 * Feeds the next-maneuver widget from navigation updates and turns the widget's taps into voice
 * announcements and events. While active, it listens for navigation and session updates. The road
 * names reported by nextRoadName are only stored, and they are drawn when maneuverType arrives,
 * together with the maneuver code that the turn image uses. The onroute and offroute callbacks,
 * plus whether the current maneuver is an off-route startup one, decide whether names are drawn
 * normally, flagged as off route, or replaced by the pedestrian off-route state, and whether
 * header taps are announced. setWidget must run before activation, because every update writes to
 * the view.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Maneuver;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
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
 * Presenter for the Next Maneuver Widget.
 * 
 */
public class NextManeuverPresenter extends PresenterBase implements NavigationUpdateListener,
        SessionListener {

    public static int CURRENT_MANEUVER_INDEX = -1;

    private NextManeuverView view;
    private Maneuver.ManeuverCode currentManeuverCode;
    private String primaryStreetName;
    private String secondaryStreetName;

    /**
     * Changed only by the onroute and offroute callbacks; it starts false, so until the first
     * onroute a pedestrian route counts as off route.
     */
    private boolean onRoute;
    /**
     * Starts true, and each maneuverType call replaces it with whether that maneuver is an
     * off-route startup one.
     */
    private boolean offRouteStartup = true;
    
    public void maneuverSelected(ManeuverList maneuverList, int selectedManeuverIndex) {
        // The payload holds the list and then the selected index, with the index boxed into the
        // Object array.
        Object[] eventMsg = new Object[] { maneuverList, selectedManeuverIndex };
        sendEvent(EventID.NEXT_MANEUVER_FLIPPER, eventMsg);        
    }

    public void headerIsTouched(int selectedIndex) {
        // Announcing is blocked while recalculating; otherwise it is blocked only for a pedestrian
        // route that is neither on the startup maneuver nor on route, and is not muted. For
        // example, a driving route always passes the first part of the check.
        if ((offRouteStartup || onRoute 
                || !navuiContext.getRouteOptions().isPedestrian()
                || navuiContext.isMuted()) && !navuiContext.isInRecalculating()) {
            // a negative index announces the current maneuver
            if (selectedIndex < 0) {
                navuiContext.getNavigation().announce();
            } else {
                navuiContext.getNavigation().announce(selectedIndex);
            }
        }
    }

    /**
     * Flips the shared mute flag and then notifies the other presenters through AUDIO_TOGGLE.
     */
    void toggleMute() {
        navuiContext.setMuted(!navuiContext.isMuted());
        sendEvent(EventID.AUDIO_TOGGLE, null);
    }
    /**
     * Sets the view and registers this presenter with it.
     * @param widget
     *            - view for the presenter interface
     */
    @Override
    public void setWidget(Widget widget) {
        this.view = (NextManeuverView) widget;
        this.view.setNextManeuverPresenter(this);
    }

    /**
     * Resets the Maneuver widget and adds the presenter as session and nav update listener
     * 
     * @param navUiContext
     *            - Nav Context
     */
    @Override
    protected void onActivate(NavuiContext navUiContext) {
        // Registered here and removed in onDeactivate, so activation and deactivation must stay
        // paired.
        navUiContext.getNavigation().addSessionListener(this);
        this.view.resetToFirstManeuver();
        navUiContext.getNavigation().addNavigationUpdateListener(this);

        // draw current maneuver
        if (!this.view.hasManeuvers()) {
            RouteInformation route = navUiContext.getChosenRoute();
            ManeuverList maneuverList = (route == null ? null : route.getManeuverList());

            Maneuver maneuver = (maneuverList == null || maneuverList.getNumberOfManeuvers() <= 0)
                    ? null
                    : maneuverList.getManeuver(0);

            if (maneuver != null) {
                this.view.updateManeuverExitNumber(maneuver.getExitNumber());
                this.view.updateNextTurn(maneuver.getRoutingTTF(), maneuver.getManeuverCode());
                this.view.updateNextTurnDis(maneuver.getDistance());
                this.view.updateNextRoadName(maneuver.getPrimaryStreet(),
                        maneuver.getSecondaryStreet(), maneuver.getManeuverCode(), false);
            }
        }
        // The view is shown even when nothing was drawn.
        this.view.show();
    }

    /**
     * Removes itself as a listener from the navUiContext
     */
    @Override
    protected void onDeactivate() {
        this.navuiContext.getNavigation().removeNavigationUpdateListener(this);
        this.navuiContext.getNavigation().removeSessionListener(this);
        this.view.hide();
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case SAR_SHOW:
            this.view.hide();
            break;
        case SAR_HIDE:
            this.view.show();
            break;
        case SESSION_END:
            this.view.reset();
            break;
        case TAP_MINIMAP:
        case TAP_OVERVIEW_MINIMAP:
        case BACK_PRESSED:
        case RECALC_RECEIVED:
            // Map taps, back presses and a received recalculation all return the pager to the
            // first maneuver.
            this.view.resetToFirstManeuver();
            break;
        case LIST_OPENED:
            this.view.disableViewPagerScroll();
            break;
        case LIST_CLOSED:
            this.view.enableViewPagerScroll();
            break;
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.NEXT_MANEUVER;
    }

    /**
     * Updates the maneuver list.
     */
    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
        this.view.updateManeuverList(maneuverList);
    }

    /**
     * Updates the turn image.
     * 
     * @param ttfLeft
     *            - string indicating the turn
     */
    @Override
    public void maneuverImageId(String ttfLeft) {
        // A null image ID is ignored; the turn is drawn with the code from the latest
        // maneuverType, which is still null before the first such call.
        if (ttfLeft != null) {
            this.view.updateNextTurn(ttfLeft, this.currentManeuverCode);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.evridor.navigation.event.listeners.NavigationUpdateListener
     * #nextRoadName(java.lang.String, java.lang.String)
     */
    @Override
    public void nextRoadName(String primaryName, String secondaryName) {
        // Only stored here; the names reach the view when the next maneuverType call draws them.
        primaryStreetName = primaryName;
        secondaryStreetName = secondaryName;
       
    }
    @Override
    public void currentRoadName(String primaryName, String secondName) {
       
    }

    @Override
    public void maneuverRemainingDistance(double distanceMiles) {
        this.view.updateNextTurnDis(distanceMiles);
    }

    @Override
    public void maneuverType(String maneuverType) {
        if (maneuverType != null) {
            offRouteStartup = NavUtils.isOffRouteStartupManeuver(maneuverType);
            currentManeuverCode = Maneuver.maneuverMap.get(maneuverType);
            // There are three cases. A startup maneuver outside recalculation draws the names
            // flagged as off route. Otherwise, being on route or on a non-pedestrian route draws
            // them normally. A pedestrian route while off route shows the pedestrian off-route
            // state instead.
            if (offRouteStartup && !navuiContext.isInRecalculating()) {
                this.view.updateNextRoadName(primaryStreetName, secondaryStreetName, 
                        currentManeuverCode, true);
            } else if (this.onRoute 
                    || !navuiContext.getRouteOptions().isPedestrian()) {
                this.view.updateNextRoadName(primaryStreetName, secondaryStreetName, 
                        currentManeuverCode, false);
            } else {
                this.view.updatePedestrianOffRoute();
            }
        }
    }

    @Override
    public void maneuverExitNumber(String exitNumber) {
        this.view.updateManeuverExitNumber(exitNumber);
    }

    @Override
    public void maneuverPoint(Coordinates point) {
    }

    @Override
    public void maneuverRemainingTime(int secs) {
    }

    @Override
    public void maneuverRemainingDelay(int secs) {
    }    

    @Override
    public void tripRemainingDistance(double distanceMiles) {
    }

    @Override
    public void tripRemainingTime(int secs) {
    }

    @Override
    public void tripRemainingDelay(int secs) {
    }

    @Override
    public void positionUpdated(Coordinates location, double speed, int heading) {
    }

    @Override
    public void stackTurnImageTTF(String ttfTurn) {
    }

    @Override
    public void routeError(LTKException exception) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void routeProgress(int progressPercent) {
    }

    @Override
    public void routeReceived(int status, RouteInformation[] route) {
        // Only status 1 with at least one route updates the list, and only the first route's
        // maneuvers are used.
        if (status == 1 && route != null &&
                route.length > 0) {
            this.updateManeuverList(route[0].getManeuverList());
        }
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void onroute() {
        onRoute = true;        
    }

    @Override
    public void offroute() {
        onRoute = false;
    }

    @Override
    public void routeRequested(int type) {
    }
}
