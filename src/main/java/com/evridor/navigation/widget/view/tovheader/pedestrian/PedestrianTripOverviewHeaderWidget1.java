/*
 * Walking-trip variant of the trip overview header view; each constructor only passes its
 * arguments to the matching superclass constructor and adds no state.
 */
package com.evridor.navigation.widget.view.tovheader.pedestrian;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderWidget1;

/**
 * The trip overview header of a walking trip.
 */
public class PedestrianTripOverviewHeaderWidget1 extends TripOverviewHeaderWidget1 {

    /**
     * Used when the view is created in code, with no layout attributes.
     */
    public PedestrianTripOverviewHeaderWidget1(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from layout XML.
     */
    public PedestrianTripOverviewHeaderWidget1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PedestrianTripOverviewHeaderWidget1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
