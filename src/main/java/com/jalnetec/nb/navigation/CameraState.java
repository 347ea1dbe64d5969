package com.jalnetec.nb.navigation;

/** The speed camera ahead of the car: how far it is (meters) and the speed it allows (meters per second). */
public class CameraState {

    private final double remainDistance;
    private final double allowedSpeed;

    public CameraState(double remainDistance, double allowedSpeed) {
        this.remainDistance = remainDistance;
        this.allowedSpeed = allowedSpeed;
    }

    public double getSpeedCameraRemainDistance() {
        return remainDistance;
    }

    public double getAllowedSpeed() {
        return allowedSpeed;
    }
}
