/*
 * Keeps guidance on screen while a recalculation that failed during a call waits. The map stays in
 * NAVIGATION line mode, and the menu offers only Mute. A mini map tap returns the former state
 * instance. Arrival or a switch of travel mode builds a new state on top of this one.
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
 * A recalculation failed during a voice call: the route is shown until the call ends and the
 * recalculation is made again; a tap on the mini map returns to guidance.
 */
public class RecalcOnCallState extends NavuiStateBase {

    public RecalcOnCallState(NavuiState formerState) {
        // NAVIGATION line mode with zoom to fit a single route, unlike the route choice states,
        // which fit several routes.
        super(formerState, State.RecalcOnCallState, new MapSettings(false, false, false, false, ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.NAVIGATION, true, RecalcOnCallState.class.getSimpleName(), CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // RECALC_ON_CALL_TEXT and MINI_MAP_LOCATEME are specific to this state; the mini map tap
        // comes through MINI_MAP_LOCATEME.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER, WidgetID.NAV_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU, WidgetID.MINI_MAP_LOCATEME, WidgetID.RECALC_ON_CALL_TEXT, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public MenuKey[] getMenuItems() {
        // The overflow menu here offers only one entry.
        return new MenuKey[] { MenuKey.Mute };
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        switch (transition) {
            case TapMiniMap:
                // Returns the instance this state was entered from instead of constructing a new
                // guidance state.
                return getFormerState();
            case Arrival:
                return new ArrivalState(this);
            case RecalcOnCall:
                // A repeated RecalcOnCall keeps this same instance. Building a new one would make
                // this state its own former state, and a mini map tap would then return here
                // instead of to guidance.
                return this;
            case SwitchToPedestrian:
                // A travel mode switch leaves this state, and the new navigation state keeps this
                // one as its former state.
                return new PedestrianNavigationState(this);
            case SwitchToVehicle:
                return new NavigationState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
