/*
 * Shows or hides the current road name widget in response to navigation updates and presenter
 * events. Activation registers this presenter as a navigation update listener, and deactivation
 * unregisters it and hides the view. Each road name update is pushed to the view first, and then
 * visibility is decided from the lane-guidance-in-SAR flag and the context's recalculating and
 * route-options-changed states. notifyEvent updates that flag and toggles visibility. setWidget
 * must run before activation, because the view field is used without a null check.
 */
package com.evridor.navigation.widget.view.currentroad;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class CurrentRoadPresenter extends PresenterBase implements NavigationUpdateListener {

    private CurrentRoadView currentRoadView;

    /**
     * Set by LANE_GUIDANCE_SHOW_IN_SAR and cleared by LANE_GUIDANCE_HIDE or
     * LANE_GUIDANCE_SHOW_IN_NO_SAR. While it is true, road name updates and RECALC_RECEIVED never
     * call show().
     */
    private boolean laneGuidanceInSar;

    @Override
    protected void onActivate(NavuiContext context) {
        context.getNavigation().addNavigationUpdateListener(this);
    }

    @Override
    protected void onDeactivate() {
        // Unregistering stops further currentRoadName callbacks, and hiding leaves no stale name
        // on screen after deactivation.
        navuiContext.getNavigation().removeNavigationUpdateListener(this);
        currentRoadView.hide();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.CURRENTROAD;
    }

    @Override
    public void positionUpdated(Coordinates coordinates, double speed, int heading) {

    }

    @Override
    public void currentRoadName(String name, String penetrationRoadName) {

        // Updates that arrive while inactive are dropped entirely, so the view keeps its previous
        // text until the next update after activation.
        if (isActived) {
            // The name is handed over before show() is called, because the view's show() only
            // appears when it holds a non-empty name.
            currentRoadView.onCurrentRoadNameUpdated(name, penetrationRoadName);
            if (laneGuidanceInSar || navuiContext.isInRecalculating()
                    || navuiContext.isRouteOptionsChanged()) {
                //don't show current road if lane guidance is shown in SAR, recalculating or route options changed
                currentRoadView.hide();
            } else {
                currentRoadView.show();
            }
        }

    }

    @Override
    public void nextRoadName(String nextRoadName, String exitNumber) {

    }

    @Override
    public void stackTurnImageTTF(String ttf) {

    }

    @Override
    public void maneuverType(String maneuverType) {
    }

    @Override
    public void maneuverImageId(String maneuverImageId) {
    }

    @Override
    public void maneuverExitNumber(String maneuverExitNumber) {
    }

    @Override
    public void maneuverPoint(Coordinates maneuverPoint) {
    }

    @Override
    public void maneuverRemainingDistance(double remainingDistance) {
    }

    @Override
    public void maneuverRemainingTime(int remainingTimeInSec) {
    }

    @SuppressWarnings("unused")
    @Override
    public void maneuverRemainingDelay(int remainingDelay) {

    }

    @Override
    public void tripRemainingDistance(double remainingDistance) {
    }

    @Override
    public void tripRemainingTime(int remainingTimeInSec) {
    }

    @Override
    public void tripRemainingDelay(int remainingDelay) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {

    }

    @Override
    public void setWidget(Widget widget) {
        // Throws ClassCastException if the widget is not a CurrentRoadView. The view receives this
        // presenter in return.
        currentRoadView = (CurrentRoadView)(widget);
        currentRoadView.setCurrentRoadPresenter(this);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
            case LANE_GUIDANCE_SHOW_IN_SAR:
                laneGuidanceInSar = true;
                currentRoadView.hide();
                break;
            case LANE_GUIDANCE_HIDE:
            case LANE_GUIDANCE_SHOW_IN_NO_SAR:
                //show current road unless recalculating or route options changed
                laneGuidanceInSar = false;
                // Leaving SAR lane guidance still keeps the road hidden while a recalculation or
                // options change is pending.
                if (!navuiContext.isInRecalculating()
                        && !navuiContext.isRouteOptionsChanged()) {
                    currentRoadView.show();
                }
                break;
            // These events hide the view without touching the lane guidance flag, so the later
            // show depends on RECALC_RECEIVED or the next name update.
            case CHANGING_OPTIONS:
            case RECALC:
                currentRoadView.hide();
                break;
            case RECALC_RECEIVED:
                // Recalculation finished: the road reappears only if lane guidance is not
                // occupying SAR.
                if (!laneGuidanceInSar) {
                    currentRoadView.show();
                }
                break;
            default:
                break;

        }
    }
}
