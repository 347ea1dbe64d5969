/*
 * Runnable that moves the map camera to a traffic incident. It copies the incident's latitude and
 * longitude into the controller's camera parameters. It then asks the map view for camera
 * parameters for a fixed screen point, using the current tilt, zoom and heading, and animates to
 * them with acceleration-deceleration easing over the controller's standard duration.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.TrafficIncident;

class IncidentCameraTask implements Runnable {
    final SearchControllerImpl controller;
    final TrafficIncident incident;

    IncidentCameraTask(SearchControllerImpl controller, TrafficIncident incident)
    {
        this.controller = controller;
        this.incident = incident;
    }

    @Override
    public void run()
    {
        Coordinates coordinates = new Coordinates(incident.getLocation().getLatitude(), incident.getLocation().getLongitude());
        CameraParameters cameraParameters = controller.getCameraParameters();
        cameraParameters.setPosition(coordinates);
        AnimationParameters animationParameters = new AnimationParameters(AnimationParameters.ACCELERATION_DECELERATION, SearchControllerImpl.ANIMATION_DURATION_MS);
        // The point is centred horizontally, and its height is the pin offset as a fraction of the
        // map height. Example: with a width of 1080, a height of 800 and a pin offset of 0.4, the
        // point is (540, 320); the cast drops any fraction.
        Point point = new Point(controller.mapWidth / 2, (int)(controller.getPinOffset() * controller.mapHeight));
        // The returned parameters replace the local ones, so the animation uses the view-computed
        // camera, not the one only repositioned above.
        cameraParameters = controller.mapView.cameraForScreenPoint(point, controller.mapWidth, controller.mapHeight, cameraParameters.getPosition(), cameraParameters.getTiltAngle(), cameraParameters.getZoomLevel(), cameraParameters.getHeadingAngle());
        controller.animateCamera(cameraParameters, animationParameters);
    }
}
