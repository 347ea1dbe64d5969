package com.evridor.navigation.widget.view.map;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.NavigationMap$NKMapListener;
import com.evridor.navigation.widget.NavigationMap$NavAnimationStatus;
import com.evridor.navigation.widget.internal.MapSettings$ZoomingToAllType;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.presenters.EventID;

class MapPresenter$MapListener implements NavigationMap$NKMapListener {
	final  MapPresenter presenter;
	
	MapPresenter$MapListener (final MapPresenter map) {
	    presenter = map;
	}
	
	@Override
	public void OnNightModeChanged(final boolean nightMode) {
	    presenter.setNightMode(nightMode);
	}
	
	@Override
	public void onCameraAnimationDone(final int animationId, final NavigationMap$NavAnimationStatus animationStatus) {
	    if (presenter.isActived()) {
	        // IDs below 32000 are not tracked here and are ignored.
	        if (animationId < 32000) {
	            return;
	        }
	        final MapPresenter$CameraAnimaionDoneCallback onPresenterCameraAnimationDone = (MapPresenter$CameraAnimaionDoneCallback) presenter.cameraAnimationCallbacks.get(animationId);
	        if (onPresenterCameraAnimationDone != null) {
	            // Removed before the call, so the callback can register again under the same ID
	            // without that entry being lost.
	            presenter.cameraAnimationCallbacks.remove(Integer.valueOf(animationId));
	            onPresenterCameraAnimationDone.onCameraAnimationDoneCallback(animationId, animationStatus);
	            // The 32000 entry is a one-shot follow-up. It runs after any tracked animation
	            // finishes and receives that animation's ID and status.
	            final MapPresenter$CameraAnimaionDoneCallback onPresenterCameraAnimationDone2 = (MapPresenter$CameraAnimaionDoneCallback) presenter.cameraAnimationCallbacks.get(32000);
	            if (onPresenterCameraAnimationDone2 != null) {
	                presenter.cameraAnimationCallbacks.remove(Integer.valueOf(32000));
	                onPresenterCameraAnimationDone2.onCameraAnimationDoneCallback(animationId, animationStatus);
	            }
	        }
	    }
	}
	
	@Override
	public void onCameraUpdate(final MapCameraParameters cameraParam) {
	    if (cameraParam != null) {
	        // applyZoomLevel runs only when the zoom level actually changes.
	        if (presenter.currentZoom != cameraParam.getZoomLevel()) {
	            presenter.currentZoom = cameraParam.getZoomLevel();
	            presenter.applyZoomLevel();
	        }
	        if (presenter.mapSettings != null) {
	            // The camera is saved per settings identity, except when the camera transit says
	            // to remain.
	            if (presenter.mapSettings.getIdentity() != null && !presenter.mapSettings.getCameraTransit().isRemain()) {
	                presenter.savedCameraParameters.put(presenter.mapSettings.getIdentity(), cameraParam);
	            }
	            if (presenter.mapSettings.getZoomingToAllType() == MapSettings$ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES || presenter.mapSettings.getZoomingToAllType() == MapSettings$ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) {
	                if (presenter.routeCameraParameters.get(presenter.mapSettings.getIdentity()) != null) {
	                    final boolean atTarget = presenter.isCameraAtTarget(cameraParam);
	                    // ZOOMING_CAMERA_CHANGED fires once when the camera leaves the route
	                    // target. ZOOMING_CAMERA_RESTORED fires once when it returns.
	                    // zoomedToRoutes keeps either from repeating.
	                    if (!presenter.zoomedToRoutes && !atTarget) {
	                        presenter.sendEvent(EventID.ZOOMING_CAMERA_CHANGED, null);
	                        presenter.zoomedToRoutes = true;
	                    }
	                    else if (presenter.zoomedToRoutes && atTarget) {
	                        presenter.sendEvent(EventID.ZOOMING_CAMERA_RESTORED, null);
	                        presenter.zoomedToRoutes = false;
	                    }
	                }
	            }
	        }
	    }
	    // Runs even when cameraParam is null, so marks track every camera update in multiple-route
	    // mode.
	    if (!presenter.routePolylines.isEmpty() && presenter.mapSettings.getZoomingToAllType() == MapSettings$ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
	        presenter.updateMarks((RouteInformation[])presenter.routePolylines.keySet().toArray(new RouteInformation[presenter.routePolylines.keySet().size()]), true, false);
	    }
	}
	
	@Override
	public void onUnlocked() {
	    if (presenter.uiContext != null && presenter.mapSettings != null) {
	        // The reference center is disabled on every unlock. The event is sent only if settings
	        // had the map locked.
	        presenter.uiContext.getMapInterface().enableReferenceCenter(false);
	        if (presenter.mapSettings.isMapLocked()) {
	            presenter.sendEvent(EventID.MAP_UNLOCKED, null);
	        }
	    }
	}
}
