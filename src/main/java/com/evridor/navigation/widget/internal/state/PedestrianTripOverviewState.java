/*
 * The screen state for the walking route overview during guidance: the map zooms to fit the single
 * route, with the avatar in map mode and all four leading flags false. It replaces the pedestrian
 * mini map, PED_RECALC and PREFETCH with the locate-me and overview mini maps. Unlike
 * PedestrianNavigationState, it names a screen id.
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
 * Overview of the walking route during guidance.
 */
public class PedestrianTripOverviewState extends NavuiStateBase {

    public PedestrianTripOverviewState(NavuiState formerState) {
        super(formerState, State.PedestrianTripOverviewState, new MapSettings(false, false, false, false, ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.PEDESTRIAN, true, PedestrianTripOverviewState.class.getSimpleName(), CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_LOCATEME, WidgetID.MINI_MAP_OVERVIEW, WidgetID.NAVIGATION_LIST, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.BACKGROUND_HANDLE, WidgetID.NEXT_MANEUVER);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] { MenuKey.Mute };
    }

    @Override
    public String getScreenId() {
        // A fixed id, returned in place of the null that NavuiStateBase gives.
        return "nav-map-overview";
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        // MapUnlocked, RecalcOnCall and EnterLookAhead have no case here, so each of them throws
        // IllegalStateException from NavuiStateBase.
        switch (transition) {
            case TapMiniMap:
                // A mini map tap builds a new PedestrianNavigationState with this overview as its
                // former state, while BackPressed returns the stored former instance itself.
                return new PedestrianNavigationState(this);
            case SwipeUpFromList:
                return new PedestrianNavigationListState(this);
            case Arrival:
                return new ArrivalState(this);
            case BackPressed:
                return getFormerState();
            case SwitchToPedestrian:
                return this;
            case SwitchToVehicle:
                return new TripOverviewState(this);
            case DetourReceived:
                return new DetourRTSState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
