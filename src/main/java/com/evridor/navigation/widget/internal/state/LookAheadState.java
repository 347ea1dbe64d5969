/*
 * Models look-ahead mode, entered from guidance, with navigation-mode map settings, an unlocked
 * mini map and Mute and Detour menu items. On a mini map tap, doTransition returns to the kind of
 * guidance it came from. It also opens the navigation list, detour selection, arrival or
 * recalculation screens with this state as former, and hands back the former instance on back.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class LookAheadState extends NavuiStateBase {

    public LookAheadState(NavuiState formerState) {
        super(formerState, State.LookAheadState, new MapSettings(true, true,
                false, true, MapSettings.ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_NAV_MODE, NavigationMode.NAVIGATION, true,
                LookAheadState.class.getSimpleName(), MapSettings.CameraTransit.NONE));
    }

    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE,
            WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY, WidgetID.NEXT_MANEUVER,
            WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER,
            WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_UNLOCKED,
            WidgetID.NAVIGATION_LIST, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        // MenuHelper has no icon or text for Mute and returns 0 and an empty string for it.
        return new MenuKey[] { MenuKey.Mute, MenuKey.Detour };
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiState state;
        switch (transition) {
        // Needs a non-null former state. Example: entered from NavigationUnlockedState, a tap
        // yields a new NavigationState; entered from PedestrianNavigationUnlockedState, a
        // PedestrianNavigationState; from any other state it throws. The new state's former is
        // this look-ahead state, not the one it was entered from.
        case TapMiniMap:
            // return to the kind of navigation the look-ahead was entered from
            State formerState = getFormerState().getState();
            if(formerState == State.PedestrianNavigationState || formerState == State.PedestrianNavigationUnlockedState){
                state = new PedestrianNavigationState(this);
                break;
            } else if(formerState == State.NavigationState || formerState == State.NavigationUnlockedState){
                state = new NavigationState(this);
                break;
            }
            throw new IllegalStateException(
                    "No target state found, current state:" + getState()
                            + "  Transition:" + transition);
        case SwipeUpFromList:
            state = new NavigationListState(this);
            break;
        case Arrival:
            state = new ArrivalState(this);
            break;
        case DetourReceived:
            state = new DetourRTSState(this);
            break;
        case RecalcOnCall:
            state = new RecalcOnCallState(this);
            break;
        // Back hands back the former instance itself, restoring its map settings and widgets
        // without building a new state.
        case BackPressed:
            state = getFormerState();
            break;
        default:
            throw new IllegalStateException(
                    "No target state found, current state:" + getState()
                            + "  Transition:" + transition);
        }
        return state;
    }

}
