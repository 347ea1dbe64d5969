/*
 * Models vehicle guidance after the map has been unlocked. It uses the same navigation-mode map
 * settings as NavigationState except two flags, an unlocked mini map and the screen id
 * "nav-map-unlocked". Its transitions mirror NavigationState, except that a mini map tap goes back
 * to locked guidance instead of the trip overview.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class NavigationUnlockedState extends NavuiStateBase {

    public NavigationUnlockedState(NavuiState formerState) {
        super(formerState,State.NavigationUnlockedState, new MapSettings(true, true,
                false, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_NAV_MODE, NavigationMode.NAVIGATION, true,
                NavigationUnlockedState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // Compared with NavigationState, the list lacks PREFETCH, CURRENT_SPEED and TBT_TOOLTIPS
        // and swaps MINI_MAP_NAV for MINI_MAP_UNLOCKED.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE,
            WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY, WidgetID.NEXT_MANEUVER,
            WidgetID.SAR, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER,
            WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.CURRENTROAD,
            WidgetID.OVERFLOW_MENU, WidgetID.STACKED_MANEUVER, WidgetID.MINI_MAP_UNLOCKED,
            WidgetID.NAVIGATION_LIST, WidgetID.LANE_GUIDANCE, WidgetID.SPEED_LIMITS,
            WidgetID.RECALC_ON_CALL_TEXT, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] { MenuKey.Mute, MenuKey.Detour };
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiState state = this;
        switch (transition) {
        // Relocking builds a new NavigationState whose former state is this unlocked state, not
        // the NavigationState that was unlocked, so each unlock and relock adds two states to the
        // former-state chain.
        case TapMiniMap:
            state = new NavigationState(this);
            break;
        case SwipeUpFromList:
            state = new NavigationListState(this);
            break;
        case Arrival:
            state = new ArrivalState(this);
            break;
        case SwitchToPedestrian:
            state = new PedestrianNavigationState(this);
            break;
        // Guidance is already in vehicle mode, so SwitchToVehicle keeps this state.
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
        // MapUnlocked and BackPressed are not handled here and throw.
        default:
            throw new IllegalStateException(
                    "No target state found, current state:" + getState()
                            + "  Transition:" + transition);
        }
        return state;
    }

    @Override
    public String getScreenId() {
        return "nav-map-unlocked";
    }
}
