/*
 * A state of the screen state machine showing the maneuver list of a planned route. PlanRouteState
 * enters it on a swipe up. It keeps that state's map settings and widget set, and it returns to
 * that same instance on back or swipe down.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.CameraTransit;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

/**
 * The maneuver list of a planned route, opened over the plan route screen.
 */
public class PlanRouteDetailsListState extends NavuiStateBase {

    public PlanRouteDetailsListState(NavuiState formerState) {
        // The map settings are built from the former state's settings and identity, but with
        // camera transit REMAIN in place of whatever transit the former state used.
        super(formerState, State.PlanRouteDetailsListState, new MapSettings(formerState.getMapSetting(), formerState.getMapSetting().getIdentity(), CameraTransit.REMAIN));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // This list is identical to PlanRouteState's, so moving between the two states neither
        // adds nor removes a widget.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.PLAN_ROUTE_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.ROUTE_SELECT_HEADER, WidgetID.OVERFLOW_MENU, WidgetID.MAP, WidgetID.MINI_MAP_RTS, WidgetID.PLAN_ROUTE_DETAILS_LIST);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        switch (transition) {
            case BackPressed:
                // Back returns the instance this state was built from rather than building a new
                // one. So the plan route screen comes back as it was left.
                return getFormerState();
            case SwipeDownFromList:
                return getFormerState();
            default:
                // Every other transition is handled by the base class.
                return super.doTransition(transition);
        }
    }
}
