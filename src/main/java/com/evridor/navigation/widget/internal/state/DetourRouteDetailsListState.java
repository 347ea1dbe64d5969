/*
 * Models the detour route details list shown over the detour route map. Its map settings are
 * copied from a given or former state with camera transit REMAIN, or built as a multi-route
 * overview when neither exists. Its widgets are either supplied by the caller or a default list.
 * Swiping down or pressing back rebuilds a DetourRTSState from this state's former state, while
 * starting, resuming, rerouting or arriving move on with this state as former.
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

public class DetourRouteDetailsListState extends NavuiStateBase {
    /**
     * Widgets handed over by the caller; null when the one-argument constructor is used, which
     * makes getActiveWidget fall back to its default list.
     */
    private List<WidgetID> activeWidgets;
    
    public DetourRouteDetailsListState(NavuiState formerState) {
        super(formerState, State.DetourRouteDetailsListState, buildMapSettings(formerState));
    }

    /**
     * Used by DetourRTSState: a non-null initetingMapSetting is copied with its own identity and
     * camera transit REMAIN, so the map keeps its view; a null one falls back to
     * buildMapSettings(formerState).
     */
    public DetourRouteDetailsListState(NavuiState formerState, MapSettings initetingMapSetting, List<WidgetID> activeWidgets) {
        super(formerState, State.DetourRouteDetailsListState, initetingMapSetting != null ? new MapSettings(initetingMapSetting, initetingMapSetting.getIdentity(),
            MapSettings.CameraTransit.REMAIN) : buildMapSettings(formerState));
        this.activeWidgets = activeWidgets;
    }

    // Reuses the former state's map settings if there is one, otherwise a plain overview
    private static MapSettings buildMapSettings(NavuiState formerState){
        MapSettings setting;
        // The copy keeps the former settings' identity, so with a DetourRTSState as former the
        // identity stays "DetourRTSState".
        if(formerState != null){ 
            setting = new MapSettings(formerState.getMapSetting(), formerState.getMapSetting().getIdentity(), CameraTransit.REMAIN);
        } else {
            setting = new MapSettings(false,
                    false,
                    false,
                    false,
                    ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES,
                    NavAvatarMode.NAM_MAP_MODE,
                    NavigationMode.NON_NAVIGATION,
                    false,
                    DetourRouteDetailsListState.class.getSimpleName(),
                    CameraTransit.REMAIN);
        }
        return setting;
    }

    @Override
    public List<WidgetID> getActiveWidget() {
        return this.activeWidgets != null ? activeWidgets : 
            Arrays.asList(WidgetID.ERROR_HANDLE, WidgetID.NAV_RETRY, WidgetID.ANNOUNCER,
                WidgetID.DETOUR_ROUTE_SELECT_FOOTER, WidgetID.MAP, WidgetID.OVERFLOW_MENU,
                WidgetID.DETOUR_ROUTE_DETAILS_LIST, WidgetID.BACKGROUND_HANDLE);
    }

    @Override
    public NavuiState doTransition(Transition transition) {
        NavuiState state;
        switch (transition) {
        case SwipeDownFromList:
        case BackPressed:
            state = new DetourRTSState(this.getFormerState());
            break;
        case StartingNav:
            state = new DetourStartingState(this);
            break;
        case ResumeNav:
            state = new NavigationState(this);
            break;
        case RouteUpdating:
            state = new NavigationState(this);
            break;
        case Arrival:
            state = new ArrivalState(this);
            break;
        default:
            throw new IllegalStateException("No target state found, current state:" + getState() + "  Transition:" + transition);
        }
        return state;
    }

    @Override
    public String getScreenId() {
        return "detour-list";
    }
}
