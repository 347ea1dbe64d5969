/*
 * Models the route-details-list screen as one state of the navigation UI state machine. The
 * constructor takes its map settings from the state it came from, or uses fixed defaults when
 * there is none. doTransition maps each handled Transition to the next state and throws for the
 * rest.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline;

import java.util.Arrays;
import java.util.List;

public class RouteDetailsListState extends NavuiStateBase {

    public RouteDetailsListState(final NavuiState formerState) {

        super(formerState, State.RouteDetailsListState, buildMapSettings(formerState));
    }

    /**
     * This is static because it runs inside the super(...) argument list, before the instance
     * exists. With a former state, it copies that state's map setting and identity and sets only
     * CameraTransit.REMAIN. Without one, it builds defaults that zoom for multiple routes, with
     * the identity "RouteDetailsListState".
     */
    private static MapSettings buildMapSettings(final NavuiState formerState) {

        if (formerState != null) {
            return new MapSettings(formerState.getMapSetting(), formerState
                    .getMapSetting().getIdentity(), MapSettings.CameraTransit.REMAIN);
        } else {
            return new MapSettings(false, false, false, false,
                    MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                    NavigationMap.NavAvatarMode.NAM_MAP_MODE,
                    NavPolyline.NavigationMode.NON_NAVIGATION, false, RouteDetailsListState.class
                            .getSimpleName(), MapSettings.CameraTransit.REMAIN);
        }

    }

    @Override
    public NavuiState doTransition(final Transition transition) {

        NavuiState targetState;

        // Back and swipe-down both return getFormerState() itself rather than a new object. The
        // forward transitions pass this as the new state's former state.
        if (Transition.BackPressed == transition) {
            targetState = getFormerState();
        } else if (Transition.SwipeDownFromList == transition) {
            targetState = getFormerState();
        } else if (Transition.StartingNav == transition) {
            targetState = new StartingNavState(this);
        } else if (transition == Transition.EnhancedNavStartup) {
            targetState = new EnhancedNavStartupState(this);
        } else {
            // Any transition not listed above ends here, and the message names both the current
            // State and the transition.
            String error = (new StringBuilder()).append(
                    "No target state found, current state:").append(getState())
                    .append("  Transition:").append(transition).toString();
            throw new IllegalStateException(error);
        }

        return targetState;
    }

    @Override
    public List getActiveWidget() {
        // When a former state exists, its widget set is returned unchanged. The list below, the
        // only one here with ROUTE_DETAILS_LIST, is used only when there is no former state.
        if (getFormerState() != null) {
            return getFormerState().getActiveWidget();
        }

        WidgetID widgets[] = new WidgetID[] {
                WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER,
                WidgetID.ROUTE_SELECT_FOOTER, WidgetID.NAV_LOADING_FOOTER,
                WidgetID.MAP, WidgetID.OVERFLOW_MENU,
                WidgetID.ROUTE_DETAILS_LIST
        };

        // Arrays.asList wraps the array in a fixed-size list, so callers cannot add or remove
        // entries.
        return Arrays.asList(widgets);
    }
}
