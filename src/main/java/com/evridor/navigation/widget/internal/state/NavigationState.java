/*
 * Models the main vehicle guidance screen, with navigation-mode map settings identified as
 * "NavigationState", the full guidance widget set and Mute and Detour menu items. doTransition
 * builds every next state with this instance as former. States that return their former state on
 * back, such as LookAheadState or NavigationListState, therefore come back to this same object.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class NavigationState extends  NavuiStateBase {

    public NavigationState(NavuiState formerState) {
        super(formerState, State.NavigationState, new MapSettings(true, true, 
                true, true, ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_NAV_MODE, NavigationMode.NAVIGATION, false,
                NavigationState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
            WidgetID.DETOUR_RETRY, WidgetID.NEXT_MANEUVER, WidgetID.SAR,
            WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP,
            WidgetID.CURRENTROAD, WidgetID.OVERFLOW_MENU, WidgetID.STACKED_MANEUVER,
            WidgetID.MINI_MAP_NAV, WidgetID.NAVIGATION_LIST, WidgetID.LANE_GUIDANCE,
            WidgetID.SPEED_LIMITS, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.PREFETCH, WidgetID.BACKGROUND_HANDLE,
            WidgetID.CURRENT_SPEED, WidgetID.TBT_TOOLTIPS);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] { MenuKey.Mute, MenuKey.Detour};
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        // Starting from this lets SwitchToVehicle fall through unchanged, since guidance is
        // already in vehicle mode.
        NavuiState state = this;
        switch (transition) {
        // A mini map tap opens the trip overview; MapUnlocked switches to the unlocked variant,
        // whose own mini map tap builds a new NavigationState.
        case TapMiniMap:
            state = new TripOverviewState(this);
            break;
        case MapUnlocked:
            state = new NavigationUnlockedState(this);
            break;
        case Arrival:
            state = new ArrivalState(this);
            break;
        case SwipeUpFromList:
            state = new NavigationListState(this);
            break;
        case SwitchToPedestrian:
            state = new PedestrianNavigationState(this);
            break;
        case SwitchToVehicle:
              break;
        case DetourReceived:
            state = new DetourRTSState(this);
            break;
        case RecalcOnCall:
            state = new RecalcOnCallState(this);
            break;
        case EnterLookAhead:
            state = new LookAheadState(this);
            break;
        // Transitions not listed, such as BackPressed, throw with the current state and transition
        // in the message.
        default:
            throw new IllegalStateException(
                    "No target state found, current state:" + getState()
                            + "  Transition:" + transition);
        }
        return state;
    }
}
