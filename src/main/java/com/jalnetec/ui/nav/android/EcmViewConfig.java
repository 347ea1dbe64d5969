package com.jalnetec.ui.nav.android;

/**
 * The navigation view's camera: its height and distance behind the car (meters), tilt and field of view
 * (degrees), how far ahead of the car it looks (meters) and how far the horizon lies.
 */
public class EcmViewConfig {

    public float cameraHeight = 120;
    public float cameraDistance = 200;
    public float cameraTilt = 30;
    public float fieldOfView = 60;
    public float avatarOffset = 0;
    public float horizonDistance = 1500;

    public EcmViewConfig() {
    }

    public EcmViewConfig(EcmViewConfig other) {
        copyFrom(other);
    }

    public void copyFrom(EcmViewConfig other) {
        cameraHeight = other.cameraHeight;
        cameraDistance = other.cameraDistance;
        cameraTilt = other.cameraTilt;
        fieldOfView = other.fieldOfView;
        avatarOffset = other.avatarOffset;
        horizonDistance = other.horizonDistance;
    }
}
