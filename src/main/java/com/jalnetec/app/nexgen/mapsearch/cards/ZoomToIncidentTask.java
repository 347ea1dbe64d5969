/*
 * Centers the map on a traffic incident and marks the controller as focused on traffic. The camera
 * first jumps to the incident's coordinates. The camera factory then computes parameters that put
 * that position at a screen point. The controller animates there with acceleration and
 * deceleration over ANIMATION_DURATION_MS.
 */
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
  
  ZoomToIncidentTask(SearchControllerImpl controller, TrafficIncident incident)
  {
    this.controller = controller;
    this.incident = incident;
  }
  
  public void run()
  {
    Coordinates coordinates = new Coordinates(incident.getLocation().getLatitude(), incident.getLocation().getLongitude());
    
    // Set before the reads below, which take position, zoom, tilt and heading from the
    // controller's camera.
    controller.setCameraParameters(new CameraParameters(coordinates));
    int visibleHeight = controller.navPanel.getAvailableHeight();
    // The middle of the map's width and of the nav panel's available height, not of the full map
    // height; a width of 1080 and a height of 900 give (540, 450).
    Point point = new Point(controller.mapWidth / 2, visibleHeight / 2);
    AnimationParameters animationParameters = new AnimationParameters(AnimationParameters.ACCELERATION_DECELERATION, SearchControllerImpl.ANIMATION_DURATION_MS);
    float zoomLevel = controller.getCameraParameters().getZoomLevel();
    CameraParameters cameraParameters = controller.mapController.createCameraFactory().createCameraParametersForCoordinatesAtPosition(point, controller.mapWidth, controller.mapHeight, controller.getCameraParameters().getPosition(), zoomLevel, controller.getCameraParameters().getTiltAngle(), controller.getCameraParameters().getHeadingAngle());
    
    com.evridor.billing.util.Nimlog.debug(SearchControllerImpl.LOG_TAG, "setCameraSetting :run");
    controller.animateCamera(cameraParameters, animationParameters);
    controller.trafficFocused = true;
  }
}
