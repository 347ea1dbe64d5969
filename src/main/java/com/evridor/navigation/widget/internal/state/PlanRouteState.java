/*
 * Shows the routes of a planned trip for choosing, with no guidance. Its own map settings fit all
 * routes in NON_NAVIGATION line mode. A swipe up on the list opens PlanRouteDetailsListState,
 * passing this instance, so leaving the list lands back here.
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
 * The routes of a planned trip, shown for choosing without guidance.
 */
public class PlanRouteState extends NavuiStateBase {

    public PlanRouteState(NavuiState formerState) {
        // Fresh settings rather than the former state's: zoom for multiple routes, map avatar
        // mode, NON_NAVIGATION line style, no camera transit, and the class's simple name as the
        // settings identity.
        super(formerState, State.PlanRouteState, new MapSettings(true, false, false, false, ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.NON_NAVIGATION, false, PlanRouteState.class.getSimpleName(), CameraTransit.NONE));
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        // Same list as PlanRouteDetailsListState, including PLAN_ROUTE_DETAILS_LIST, so the list
        // widget stays active in both states.
        return Arrays.asList(WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.PLAN_ROUTE_FOOTER, WidgetID.NAV_LOADING_FOOTER, WidgetID.ROUTE_SELECT_HEADER, WidgetID.OVERFLOW_MENU, WidgetID.MAP, WidgetID.MINI_MAP_RTS, WidgetID.PLAN_ROUTE_DETAILS_LIST);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        switch (transition) {
            case SwipeUpFromList:
                // Passing this makes BackPressed and SwipeDownFromList in the details list return
                // this exact instance.
                return new PlanRouteDetailsListState(this);
            default:
                return super.doTransition(transition);
        }
    }
}
