/*
 * The screen state between choosing a detour and driving or walking it. It shows six widgets, has
 * no overflow menu entries and no screen id, and is left only by starting guidance.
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
 * Short step between choosing a detour and guidance on it.
 */
public class DetourStartingState extends NavuiStateBase {

    public DetourStartingState(NavuiState formerState) {
        // All four leading map flags are false and no zoom-to-fit applies; the avatar stays in map
        // mode.
        super(formerState, State.DetourStartingState, new MapSettings(false, false, false, false, ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, false, DetourStartingState.class.getSimpleName(), CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // There is no OVERFLOW_MENU widget here, which matches the empty menu inherited from
        // NavuiStateBase.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.DETOUR_STARTING_FOOTER, WidgetID.MAP);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        // StartNav and ResumeNav both lead to a new vehicle NavigationState. Any other transition,
        // BackPressed included, throws IllegalStateException from NavuiStateBase.
        switch (transition) {
            case StartNav:
                return new NavigationState(this);
            case StartPedestrianNav:
                return new PedestrianNavigationState(this);
            case ResumeNav:
                return new NavigationState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
