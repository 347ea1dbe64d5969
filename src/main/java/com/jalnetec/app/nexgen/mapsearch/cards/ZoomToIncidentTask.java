package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.TrafficIncident;

class ZoomToIncidentTask
  implements Runnable
{
  final SearchControllerImpl controller;
  final TrafficIncident incident;
  
  ZoomToIncidentTask(SearchControllerImpl paramSearchControllerImpl, TrafficIncident paramTrafficIncident)
  {
    controller = paramSearchControllerImpl;
    incident = paramTrafficIncident;
  }
  
  public void run()
  {
    Coordinates localCoordinates = new Coordinates(incident.getLocation().getLatitude(), incident.getLocation().getLongitude());
    
    // The camera is first set on the incident, and the position, tilt and heading below are read
    // after that step, so this order matters.
    controller.setCameraParameters(new CameraParameters(localCoordinates));
    // The anchor sits halfway across the map and halfway down the navigation panel's visible
    // height. For example, a width of 1080 and a visible height of 600 give the point (540, 300).
    // Integer division drops odd halves.
    int i = controller.navPanel.getDetailCount();
    Point localPoint = new Point(controller.mapWidth / 2, i / 2);
    AnimationParameters localAnimationParameters = new AnimationParameters(1, SearchControllerImpl.ANIMATION_DURATION_MS);
    // Zoom, tilt and heading keep their current values, and only the position is recomputed.
    float f = controller.getCameraParameters().getZoomLevel();
    CameraParameters localCameraParameters = controller.mapController.createCameraFactory().createCameraParametersForCoordinatesAtPosition(localPoint, controller.mapWidth, controller.mapHeight, controller.getCameraParameters().getPosition(), f, controller.getCameraParameters().getTiltAngle(), controller.getCameraParameters().getHeadingAngle());
    
    com.evridor.billing.util.Nimlog.debug(SearchControllerImpl.LOG_TAG, "setCameraSetting :run");
    controller.animateCamera(localCameraParameters, localAnimationParameters);
    // This flag is set as soon as the animation starts, not when it finishes.
    controller.trafficFocused = true;
  }
}
