/*
 * Holds the screen shown while navigation is starting. Its map settings are fixed defaults with
 * ZOOM_NONE whatever the former state was, and it can move only forward into vehicle or pedestrian
 * navigation.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline;

import java.util.Arrays;
import java.util.List;

public class StartingNavState extends NavuiStateBase {

    public StartingNavState(NavuiState formerState) {

        super(formerState, State.StartingNavState, new MapSettings(false,
                false, false, false, MapSettings.ZoomingToAllType.ZOOM_NONE,
                NavigationMap.NavAvatarMode.NAM_MAP_MODE, NavPolyline.NavigationMode.NON_NAVIGATION,
                false));
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiStateBase targetState;

        // Only StartNav and StartPedestrianNav are handled. Any other transition, BackPressed
        // included, throws an IllegalStateException naming the current state and the transition.
        if (transition == Transition.StartNav) {
            targetState = new NavigationState(this);
        } else if (transition == Transition.StartPedestrianNav) {
            targetState = new PedestrianNavigationState(this);
        } else {
            String error = (new StringBuilder()).append("No target state found, current state:")
                    .append(getState()).append("  Transition:")
                    .append(transition).toString();
            throw new IllegalStateException(error);
        }
        return targetState;
    }

    @Override
    public List getActiveWidget() {
        // Compared with the route details fallback, this set adds NO_GPS and STARTINGNAV_FOOTER
        // and leaves out OVERFLOW_MENU and NAV_LOADING_FOOTER.
        WidgetID widgets[] = new WidgetID[] {
                WidgetID.NO_GPS, WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER,
                WidgetID.ROUTE_SELECT_FOOTER, WidgetID.STARTINGNAV_FOOTER,
                WidgetID.ROUTE_DETAILS_LIST, WidgetID.MAP
        };
        return Arrays.asList(widgets);
    }
}
