/*
 * The screen state for the maneuver list opened over guidance on foot. It shows the same sixteen
 * widgets and the same Mute entry as PedestrianNavigationState. Closing it hands back the very
 * state object it was opened from rather than building a new one.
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
 * The maneuver list opened during guidance on foot.
 */
public class PedestrianNavigationListState extends NavuiStateBase {

    public PedestrianNavigationListState(NavuiState formerState) {
        // formerState must not be null, because its getMapSetting is called here. The former
        // settings' identity is reused, where the other pedestrian states pass their own class
        // name.
        super(formerState, State.PedestrianNavigationListState, new MapSettings(formerState.getMapSetting(), formerState.getMapSetting().getIdentity(), CameraTransit.REMAIN));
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
        switch (transition) {
            case SwipeDownFromList:
                // Swipe down and back both return the stored former instance, so that screen comes
                // back with its own former chain intact.
                return getFormerState();
            case BackPressed:
                return getFormerState();
            case Arrival:
                return new ArrivalState(this);
            case SwitchToPedestrian:
                // Already in pedestrian mode: the same instance is returned, so nothing changes.
                return this;
            case SwitchToVehicle:
                return new NavigationListState(this);
            case DetourReceived:
                return new DetourRTSState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
