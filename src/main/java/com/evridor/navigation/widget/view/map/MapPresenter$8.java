package com.evridor.navigation.widget.view.map;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.MapSettings;

/**
 * zoomType is fixed when the callback is built. The mark refresh below checks the current settings
 * instead, so the two can differ.
 */
class MapPresenter$8 implements MapPresenter.CameraAnimaionDoneCallback {
    final  MapPresenter presenter;
    final  MapSettings.ZoomingToAllType zoomType;
    
    MapPresenter$8 (final MapPresenter map, final MapSettings.ZoomingToAllType zoomToAllType) {
        presenter = map;
        zoomType = zoomToAllType;
    }
    
    @Override
    public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
        if (presenter.isActived()) {
            presenter.scheduleCompass(presenter.uiContext);
            // The map listener sets zoomedToRoutes when the camera leaves the route target. While
            // it is set, the camera is not refitted.
            if (!presenter.zoomedToRoutes) {
                if (zoomType == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) {
                    // zoomToRoutes takes an array, so the single chosen route is wrapped in a
                    // one-element array.
                    final RouteInformation[] array = { null };
                    array[0] = presenter.uiContext.getChosenRoute();
                    presenter.zoomToRoutes(array, 0, null);
                }
                else if (zoomType == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                    presenter.zoomToRoutes(presenter.uiContext.getReceivedRoutes(), 0, null);
                }
                else if (zoomType == MapSettings.ZoomingToAllType.ZOOM_TO_POI) {
                    presenter.moveToDestination();
                }
            }
            // Records the orientation in effect once this animation has finished.
            presenter.orientation = presenter.uiContext.getContext().getResources().getConfiguration().orientation;
            if (!presenter.routePolylines.isEmpty() && presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                presenter.updateMarks((RouteInformation[])presenter.routePolylines.keySet().toArray(new RouteInformation[presenter.routePolylines.keySet().size()]), true, false);
            }
        }
    }
}
