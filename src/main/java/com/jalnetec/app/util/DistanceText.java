package com.jalnetec.app.util;

import android.content.Context;

/** A distance in meters with its text in the user's units: as parts and as one string. */
public class DistanceText {

    public final double distance;
    public final UnitText formatted;
    public final String text;

    DistanceText(double distance, UnitText formatted) {
        this.distance = distance;
        this.formatted = formatted;
        this.text = formatted.toString();
    }

    /** Miles (feet under a tenth of a mile) or kilometers (meters under one), as the settings say. */
    public static DistanceText of(Context context, double meters) {
        return new DistanceText(meters, CommonUtils.distanceParts(context, meters));
    }

    public String toString() {
        return text;
    }
}
