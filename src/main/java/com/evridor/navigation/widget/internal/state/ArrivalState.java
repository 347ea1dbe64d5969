/*
 * Describes the screen shown on arrival: fixed map settings zoomed to the point of interest in
 * navigation mode, a small fixed set of arrival widgets and the screen id "nav-map-arrival". The
 * class declares no doTransition, so it adds no transitions out of arrival itself.
 */
package com.evridor.navigation.widget.internal.state;

import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;

import java.util.Arrays;
import java.util.List;

public class ArrivalState extends NavuiStateBase {

    public ArrivalState(NavuiState formerState) {
        super(formerState, State.ArrivalState, new MapSettings(false, false, false, false, MapSettings.ZoomingToAllType.ZOOM_TO_POI,
                NavAvatarMode.NAM_MAP_MODE, NavigationMode.NAVIGATION, true));
    }

    public List<WidgetID> getActiveWidget() {
        return Arrays.asList(WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY,
            WidgetID.ANNOUNCER, WidgetID.ARRIVAL_FOOTER,
            WidgetID.ARRIVAL_HEADER, WidgetID.OVERFLOW_MENU, WidgetID.MAP);
    }

    @Override
    public String getScreenId() {
        return "nav-map-arrival";
    }
}
