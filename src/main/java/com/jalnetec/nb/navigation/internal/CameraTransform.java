package com.jalnetec.nb.navigation.internal;

/**
 * Camera geometry for one pass, rewritten by EnhancedContentManager.updateCameraTransform.
 */
class CameraTransform {
    /** Sine and cosine of the camera heading */
	double sinLon;
    double cosLon;
    /** radius * sinLon */
    double radiusSinLon;
    double radiusCosLon;
    double radius;

    double axisXb;
    double axisYb;
    double axisXa;
    double axisYa;

    double metersPerLon;

    double cosLat;

    double offsetY;
    double offsetX;

}
