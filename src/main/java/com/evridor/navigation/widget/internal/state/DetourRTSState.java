/*
 * Models the detour route-selection map, where alternative routes are drawn in non-navigation mode
 * with a temporary camera transit under the identity "DetourRTSState". doTransition maps events to
 * the next state, passing this state as former except when the details list opens. Every way back
 * to guidance builds a fresh NavigationState, whichever kind of state preceded the detour.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class DetourRTSState extends NavuiStateBase {

    public DetourRTSState(NavuiState formerState) {
        super(formerState, State.DetourRTSState, new MapSettings(true, false, false, false, MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, true, DetourRTSState.class.getSimpleName(), MapSettings.CameraTransit.TEMPORARY));
    }

    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
            WidgetID.DETOUR_ROUTE_SELECT_FOOTER,
            WidgetID.DETOUR_ROUTE_SELECT_HEADER, WidgetID.ANNOUNCER,
            WidgetID.OVERFLOW_MENU, WidgetID.MAP, WidgetID.MINI_MAP_LOCATEME,
            WidgetID.MINI_MAP_RTS, WidgetID.DETOUR_ROUTE_DETAILS_LIST, WidgetID.BACKGROUND_HANDLE);
    }

    public NavuiState doTransition(Transition transition) {
        NavuiState state;
        switch (transition) {
        case StartingNav:
            state = new DetourStartingState(this);
            break;
        // The list gets this state's own former state rather than this state, so when it goes back
        // it rebuilds a DetourRTSState over the same predecessor and the former-state chain does
        // not grow.
        case SwipeUpFromList:
            // the list keeps this state's map settings and widgets
            state = new DetourRouteDetailsListState(this.getFormerState(), this.getMapSetting(), this.getActiveWidget());
            break;
        case ResumeNav:
        case TapMiniMap:
            state = new NavigationState(this);
            break;
        // Back, a route update or cancelling the detour all lead to a new NavigationState, the
        // same result as ResumeNav and TapMiniMap above.
        case BackPressed:
        case RouteUpdating:
        case CancelDetourRTS:
            state = new NavigationState(this);
            break;
        case Arrival:
            state = new ArrivalState(this);
            break;
        // Any other transition throws, with the current state and the transition in the message.
        default:
            throw new IllegalStateException("No target state found, current state:" + getState() + "  Transition:" + transition);
        }
        return state;
    }

    @Override
    public String getScreenId() {
        return "detour-map-overview";
    }

}
