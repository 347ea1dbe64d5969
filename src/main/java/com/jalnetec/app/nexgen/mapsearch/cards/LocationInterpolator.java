package com.jalnetec.app.nexgen.mapsearch.cards;

/**
 * Simple one dimension interpolator to help calculate the smooth movement(one dimension) 
 *
 */
class LocationInterpolator {
    /**
     * Linear one-dimensional interpolation over a single time segment.
     */
    private long durationMs; // duration of the whole section in millisecond
    private double startValue; // start value
    private double endValue; // end value
    
    final SearchControllerImpl mapFragment;
    
    LocationInterpolator(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    /**
     * Calculate the interpolated value according to the time elapsed.
     * @param timeSpanFromSectionStart The elapsed time in millisecond
     * @return the interpolated value, or the end value once the section is over
     */
    double interpolate(long timeSpanFromSectionStart){
        double currentValue = endValue;
        
        // With a non-negative elapsed time and a zero duration, this returns the end value without
        // dividing.
        if(timeSpanFromSectionStart < durationMs)
        {
            // Start 10, end 20 and duration 1000 give 12.5 at 250 ms.
            currentValue = startValue + ((endValue - startValue)/durationMs) * timeSpanFromSectionStart;
        }
        return currentValue;
    }
    
    /**
     * define a new section with duration, start value and end value
     * @param durationMs Time duration between start value and end value in milliseconds.
     * @param startValue value at the start of the section
     * @param endValue  value at the end of the section
     */
    void setSegment(long durationMs, double startValue, double endValue) {
        // Replaces the previous segment entirely, with no checks.
        this.durationMs = durationMs;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
