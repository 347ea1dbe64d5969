package com.jalnetec.ui.nav.android;

import com.jalnetec.nb.navigation.ITrip;

/**
 * What the navigation view shows and how: the trip and the part of it around the current step, the
 * heading, view mode and perspective, the padding kept around the route, and the camera (the one used
 * and the one for looking ahead).
 */
class ViewParams {

    ITrip trip;
    float heading;
    int viewMode;
    int perspective;
    int padding;
    double headingThreshold = 22.5;
    int stepNo = -1;
    int stepsAhead;
    int stepsBehind;
    float lookAheadCenterFactor;
    float lookAheadPerspectiveFactor;
    float vecTileZoom;
    float vecTileTilt;
    boolean zooming;
    final EcmViewConfig ecmViewConfig = new EcmViewConfig();
    final EcmViewConfig ecmViewDetectConfig = new EcmViewConfig();

    void setTrip(ITrip trip) {
        this.trip = trip;
    }

    void setPadding(int padding) {
        this.padding = padding;
    }

    void setHeadingThreshold(double threshold) {
        headingThreshold = threshold;
    }

    /** The trip's current step, with how many steps ahead and behind it are shown. */
    void updateTripStep(ITrip trip, int ahead, int behind, int stepNo) {
        this.trip = trip;
        this.stepsAhead = ahead;
        this.stepsBehind = behind;
        this.stepNo = stepNo;
    }

    void setEcmViewConfig(EcmViewConfig config) {
        if (config != null) {
            ecmViewConfig.copyFrom(config);
        }
    }

    void setEcmViewDetectConfig(EcmViewConfig config) {
        if (config != null) {
            ecmViewDetectConfig.copyFrom(config);
        }
    }

    void setZooming(boolean zooming) {
        this.zooming = zooming;
    }
}
