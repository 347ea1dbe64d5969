/*
 * Waits for the routes of a trip that is only planned. Its map settings and widgets match
 * RequestNavState's. StartingNav has no case here, so only several routes or the enhanced startup
 * move on from this state. Any other transition goes to the base class.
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
 * Waiting for the routes of a trip that is only planned.
 */
public class RequestPlanRouteState extends NavuiStateBase {

    public RequestPlanRouteState(NavuiState formerState) {
        super(formerState, State.RequestPlanRouteState, new MapSettings(false, false, false, false, ZoomingToAllType.ZOOM_NONE,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, false, RequestPlanRouteState.class.getSimpleName(), CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // Identical to RequestNavState's widget list, so the same request footer shows the wait.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.REQUEST_FOOTER, WidgetID.MAP);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        switch (transition) {
            case InitWithMultipleRoutes:
                // The routes open PlanRouteState rather than RTSState, so the planned trip is
                // shown without a Start into guidance.
                return new PlanRouteState(this);
            case EnhancedNavStartup:
                return new EnhancedNavStartupState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
