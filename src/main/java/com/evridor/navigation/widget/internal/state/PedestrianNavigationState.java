/*
 * The main screen state for guidance on foot. It lists sixteen widgets and a Mute menu entry, and
 * maps each allowed transition to the next screen state. Every state it builds gets this instance
 * as its former state, so the list and overview screens can hand it back later.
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
 * Guidance on foot, with the map locked on the walker.
 */
public class PedestrianNavigationState extends NavuiStateBase {

    public PedestrianNavigationState(NavuiState formerState) {
        // All four leading map flags are true. Among those flags,
        // PedestrianNavigationUnlockedState differs only in the second and third, which are false
        // there.
        super(formerState, State.PedestrianNavigationState, new MapSettings(true, true, true, true, ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_NAV_MODE, NavigationMode.PEDESTRIAN, true, PedestrianNavigationState.class.getSimpleName(), CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY, WidgetID.NEXT_MANEUVER, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_PED, WidgetID.NAVIGATION_LIST, WidgetID.PED_RECALC, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.PREFETCH, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] { MenuKey.Mute };
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        // There is no BackPressed case, so a back transition here throws IllegalStateException
        // from NavuiStateBase. SwitchToPedestrian returns this instance unchanged.
        switch (transition) {
            case TapMiniMap:
                return new PedestrianTripOverviewState(this);
            case MapUnlocked:
                return new PedestrianNavigationUnlockedState(this);
            case Arrival:
                return new ArrivalState(this);
            case SwipeUpFromList:
                return new PedestrianNavigationListState(this);
            case SwitchToPedestrian:
                return this;
            case SwitchToVehicle:
                // SwitchToVehicle leads to NavigationState, the same target that
                // DetourStartingState uses for StartNav.
                return new NavigationState(this);
            case DetourReceived:
                return new DetourRTSState(this);
            case RecalcOnCall:
                return new RecalcOnCallState(this);
            case EnterLookAhead:
                return new LookAheadState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
