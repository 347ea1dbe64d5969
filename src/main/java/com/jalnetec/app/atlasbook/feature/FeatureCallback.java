package com.jalnetec.app.atlasbook.feature;

/**
 * Receives the answer to a feature check: {@link #pre()} before the check, then
 * {@link #post(FeatureRequest, int)} with one of the statuses below.
 */
public abstract class FeatureCallback {

    public static final int granted = 0;
    public static final int grantedGPS = 1;
    public static final int insufficientLicense = 2;
    public static final int insufficientZone = 3;
    public static final int checkNetwork = 4;
    public static final int serverError = 5;
    public static final int fail = 6;

    public void pre() {
    }

    public abstract void post(FeatureRequest request, int status);
}
