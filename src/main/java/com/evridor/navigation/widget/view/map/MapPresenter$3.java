package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.map.NavGraphic;

class MapPresenter$3 implements NavGraphic.OnNavMapClickListener {
    final  MapPresenter presenter;
    final  NavuiContext context;
    
    MapPresenter$3 (final MapPresenter map, final NavuiContext context) {
        presenter = map;
        this.context = context;
    }
    
    /**
     * In multiple-route zoom mode every tap shows the route bubble, whatever the lifecycle state.
     */
    @Override
    public void OnNavMapClick(final Coordinates coordinates) {
        if (presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
            presenter.routeBubble.show();
        }
        // In navigation a tap repeats the current announcement. In look-ahead it announces the
        // maneuver shown, if any. Other states announce nothing.
        if (context.getLifecycleState() == LifecycleState.NAVIGATION) {
            context.getNavigation().announce();
        }
        else if (context.getLifecycleState() == LifecycleState.LOOK_AHEAD) {
            // Failures from the look-ahead announce are printed rather than passed up to the map's
            // click dispatch.
            try {
                if (presenter.currentManeuver != null) {
                    context.getNavigation().announce(presenter.currentManeuver.getManeuverID());
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
