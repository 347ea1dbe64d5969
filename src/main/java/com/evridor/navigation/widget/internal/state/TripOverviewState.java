/*
 * Represents the trip overview screen during guidance. Whatever the former state was, the map
 * zooms to fit a single route with CameraTransit.NONE under the identity "TripOverviewState".
 * doTransition moves to the navigation, list, arrival, pedestrian or detour states, returns
 * getFormerState() on back, and throws on any other transition. The class also supplies a fixed
 * widget set, the Mute and Detour menu items and a screen id.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline;

import java.util.Arrays;
import java.util.List;

public class TripOverviewState extends NavuiStateBase {

    public TripOverviewState(NavuiState formerState) {

        super(formerState, State.TripOverviewState, new MapSettings(true,
                false, false, false,
                MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
                NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavPolyline.NavigationMode.NON_NAVIGATION,
                true, TripOverviewState.class.getSimpleName(),
                MapSettings.CameraTransit.NONE));
    }

    @Override
    public NavuiState doTransition(Transition transition) {

        // Starting from this lets SwitchToVehicle pass with no assignment, so that transition
        // returns the same instance and no new state is built.
        NavuiState targetState = this;

        if (transition == Transition.TapMiniMap) {
            targetState = new NavigationState(this);
        } else if (transition == Transition.SwipeUpFromList) {
            targetState = new NavigationListState(this);
        } else if (transition == Transition.Arrival) {
            targetState = new ArrivalState(this);
        } else if (transition == Transition.BackPressed) {
            targetState = getFormerState();
        } else if (transition == Transition.SwitchToPedestrian) {
            targetState = new PedestrianNavigationState(this);
        } else if (transition == Transition.SwitchToVehicle) {
            // stays in this state
        } else if (transition == Transition.DetourReceived) {
            targetState = new DetourRTSState(this);
        } else {
            // Any transition not listed above ends here, for example StartNav, and the message
            // carries getState() and the transition.
            String error = (new StringBuilder())
                    .append("No target state found, current state:")
                    .append(getState())
                    .append("  Transition:").append(transition).toString();
            throw new IllegalStateException(error);
        }

        return targetState;
    }

    @Override
    public List getActiveWidget() {

        // Fifteen widgets, including both mini-map controls, the navigation list and
        // NEXT_MANEUVER. Arrays.asList wraps this array directly, so the order stays as written.
        WidgetID widgets[] = new WidgetID[] {
                WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
                WidgetID.DETOUR_RETRY,
                WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER,
                WidgetID.NAV_LOADING_FOOTER,
                WidgetID.MAP,
                WidgetID.OVERFLOW_MENU,
                WidgetID.MINI_MAP_LOCATEME, WidgetID.MINI_MAP_OVERVIEW,
                WidgetID.NAVIGATION_LIST,
                WidgetID.RECALC_ON_CALL_TEXT,
                WidgetID.BACKGROUND_HANDLE,
                WidgetID.NEXT_MANEUVER
        };

        return Arrays.asList(widgets);
    }

    @Override
    public MenuKey[] getMenuItems() {
        // Builds a new array on each call, so a caller that changes it does not affect later
        // calls.
        return new MenuKey[] {
                MenuKey.Mute, MenuKey.Detour
        };
    }

    @Override
    public String getScreenId() {
        return "nav-map-overview";
    }
}
