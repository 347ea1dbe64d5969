/*
 * Models the startup screen shown before guidance begins, in two variants chosen by the state it
 * was opened from. When the former state's class has the simple name RequestPlanRouteState, the
 * map zooms for multiple routes and route selection widgets are shown. Otherwise the map zooms to
 * fit a single route and shows the guidance widgets. doTransition then starts vehicle or
 * pedestrian guidance, opens the route details list or plan-route screen, or returns to the former
 * state.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class EnhancedNavStartupState extends NavuiStateBase {

    public EnhancedNavStartupState(NavuiState formerState) {
        // formerState must not be null: its class is read while the map settings are built, so a
        // null former throws before the state exists.
        super(
                formerState,
                State.EnhancedNavStartupState,
                new MapSettings(
                        false,
                        false,
                        false,
                        false,
                        formerState.getClass().getSimpleName()
                                .equals(State.RequestPlanRouteState.name()) ? ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES
                                : ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
                        NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, true, EnhancedNavStartupState.class
                                .getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    public List<WidgetID> getActiveWidget() {

        // Coming from a route request shows the route selection widgets
        if (getFormerState().equals(State.RequestPlanRouteState)
                || getFormerState().getClass().getSimpleName().equals(State.RequestPlanRouteState.name())) {
            // Example: opened from a RequestPlanRouteState, this list with PLAN_ROUTE_FOOTER and
            // MINI_MAP_RTS is returned; opened from any other state, the guidance list below is
            // returned instead.
            return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.PLAN_ROUTE_FOOTER,
                    WidgetID.NAV_LOADING_FOOTER, WidgetID.ROUTE_SELECT_HEADER, WidgetID.OVERFLOW_MENU, WidgetID.MAP,
                    WidgetID.UNCERTAINMAP_HEADER, WidgetID.MINI_MAP_RTS, WidgetID.PLAN_ROUTE_DETAILS_LIST);

        }
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE,
                WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.MAP, WidgetID.UNCERTAINMAP_HEADER, WidgetID.ALERT,
                WidgetID.NAV_FOOTER, WidgetID.NAVIGATION_LIST, WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_OVERVIEW);
    }

    @Override
    public NavuiState doTransition(Transition transition) {

        NavuiState state;
        if (transition == Transition.StartNav) {
            state = new NavigationState(this);
        } else if (transition == Transition.StartPedestrianNav) {
            state = new PedestrianNavigationState(this);
        } else if (transition == Transition.BackPressed) {
            // Back returns the existing former instance rather than a new state, so its map
            // settings and widgets come back unchanged.
            state = getFormerState();
        } else if (transition == Transition.SwipeUpFromList) {
            state = new RouteDetailsListState(this);
        } else if (transition == Transition.InitWithMultipleRoutes) {
            state = new PlanRouteState(this);
        } else {
            throw new IllegalStateException("No target state found, current state:" + getState() + "  Transition:"
                    + transition);
        }
        return state;
    }

}
