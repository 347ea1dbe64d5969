/*
 * Models the navigation list opened over vehicle guidance. It copies the former state's map
 * settings with camera transit REMAIN, so the map view stays put, and reuses the former state's
 * widgets; with no former state it uses plain defaults. Back or swipe down returns the former
 * instance. The other transitions lead to arrival, detour selection or the pedestrian list.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class NavigationListState extends NavuiStateBase {

    public NavigationListState(NavuiState formerState) {
        super(formerState, State.NavigationListState, buildMapSettings(formerState));
    }

    private static MapSettings buildMapSettings(NavuiState formerState) {
        MapSettings newMapSettings;
        if (formerState != null) {
            newMapSettings = new MapSettings(formerState.getMapSetting(),
                formerState.getMapSetting().getIdentity(),
                MapSettings.CameraTransit.REMAIN);
        } else {
            newMapSettings = new MapSettings(false, false, false, false, ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_NONE, NavigationMode.NON_NAVIGATION, false, null,
                MapSettings.CameraTransit.REMAIN);
        }
        return newMapSettings;
    }

    public List<WidgetID> getActiveWidget() {
         // Delegates to the former state, so the list shows the same widgets as the screen it was
         // opened from, for example NavigationState's full guidance set.
         return getFormerState() != null ? getFormerState().getActiveWidget()
            : Arrays.asList(WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.DETOUR_RETRY,
              WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER,
              WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.NAVIGATION_LIST,
              WidgetID.BACKGROUND_HANDLE,WidgetID.RTS_TOOLTIPS);
    }

    @Override
    public MenuKey[] getMenuItems() {
        return new MenuKey[] { MenuKey.Mute, MenuKey.Detour };
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiState state = this;
        switch (transition) {
        case BackPressed:
        case SwipeDownFromList:
            state = getFormerState();
            break;
        case Arrival:
            state = new ArrivalState(this);
            break;
        // The pedestrian list is built over a fresh PedestrianNavigationState whose own former
        // state is null, so this vehicle list drops out of the former-state chain.
        case SwitchToPedestrian:
            state = new PedestrianNavigationListState(new PedestrianNavigationState(null));
            break;
        // Guidance is already in vehicle mode, so the state stays this list.
        case SwitchToVehicle:
              break;
        case DetourReceived:
            state = new DetourRTSState(this);
            break;
        default:
            throw new IllegalStateException(
                    "No target state found, current state:" + getState()
                            + "  Transition:" + transition);
        }
        return state;
    }

    @Override
    public String getScreenId() {
        return "nav-list";
    }
}
