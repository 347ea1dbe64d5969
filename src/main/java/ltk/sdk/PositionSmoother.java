/*
 * Smooths GPS fixes. A fix that is slow or has no valid speed gets its latitude and longitude
 * averaged by SmoothingFilter, while a fast fix keeps its raw position and restarts the filters.
 * When heading is enabled, the heading comes from the bearing to a recent earlier fix. That
 * bearing is smoothed through separate sine and cosine filters so the wrap at 0/360 is handled,
 * and each result goes into a short history with the newest first.
 */
package ltk.sdk;

import java.util.Vector;

public class PositionSmoother 
{
    /**
     * The history holds at most ten fixes, with the newest at index 0.
     */
    private static final int MAX_HISTORY = 10;
    private SmoothingFilter latFilter;
    private SmoothingFilter lonFilter;
    private SmoothingFilter headingSinFilter;
    private SmoothingFilter headingCosFilter;
    private double minSpeed;
    private int maxAgeMs;
    private boolean headingEnabled;
    private Vector history = new Vector(MAX_HISTORY);
    /**
     * Buffer reused on each call to TileProjection.distance; its first slot is read back as the
     * bearing.
     */
    private double distanceBearing[] = new double[1];

    public PositionSmoother(double positionNoise, double headingNoise, double minSpeed, int maxAgeMs, boolean headingEnabled) 
    {
        this.latFilter = new SmoothingFilter(positionNoise);
        this.lonFilter = new SmoothingFilter(positionNoise);
        this.headingSinFilter = new SmoothingFilter(headingNoise);
        this.headingCosFilter = new SmoothingFilter(headingNoise);
        this.minSpeed = minSpeed;
        this.maxAgeMs = maxAgeMs;
        this.headingEnabled = headingEnabled;
    }

    public GpsFix smooth(GpsFix fix)
    {
        GpsFix result = fix.copy();
        
        // The negated comparison also sends a NaN speed to the smoothing branch.
        if ((!result.isSpeedValid() || !(result.getSpeed() >= minSpeed))) {

            result.setLatitude(latFilter.filter(result.getLatitude()));
            result.setLongitude(lonFilter.filter(result.getLongitude()));
        } else {
            // moving fast enough: keep the raw position and reset the filters
            latFilter.reset();
            lonFilter.reset();
        }

        if (headingEnabled) {
            GpsFix lastfix = null;

            // -999 means no heading. It stays that way when there is no earlier fix or the chosen
            // fix is more than 500 away.
            result.setHeading(-999);
            // The history is newest first, so the loop ends on the oldest fix still younger than
            // maxAgeMs. Example: with maxAgeMs 5000, a result at time 20000 and history times
            // 19000, 16000 and 14000, both 19000 and 16000 qualify, so 16000 is chosen.
            for (int i=0; i < history.size(); i++) {
                lastfix = ((GpsFix)history.elementAt(i)).getTime() + maxAgeMs > result.getTime() ?
                          (GpsFix)history.elementAt(i) : lastfix;
            }
            if (lastfix == null && !history.isEmpty()) {
                lastfix = (GpsFix)history.lastElement();
            }
            if (lastfix != null) {
                // The bearing is measured from the chosen fix to the raw incoming position, not
                // the smoothed one.
                if (TileProjection.distance(lastfix.getLatitude(), lastfix.getLongitude(), fix.getLatitude(), fix.getLongitude(), distanceBearing) <= 500) {
                    result.setHeading(distanceBearing[0]);
                }
                if (result.getHeading() != -999) {
                    // The filtered sine and cosine are combined and converted back to degrees, and
                    // the loops below wrap the value into 0..360.
                    double smoothedHeading = Math.toDegrees(BinaryCodec.pow(headingSinFilter.filter(Math.sin(Math.toRadians(distanceBearing[0]))),
                                                                headingCosFilter.filter(Math.cos(Math.toRadians(distanceBearing[0])))));
                    while (smoothedHeading < 0) {
                        smoothedHeading += 360;
                    }
                    while (smoothedHeading > 360) { 
                        smoothedHeading -= 360;
                    }
                    result.setHeading(smoothedHeading);
                } else {
                    headingSinFilter.reset();
                    headingCosFilter.reset();
                }
            }
            // Trimming from the end keeps the history at no more than MAX_HISTORY fixes after the
            // insert.
            while (history.size() >= MAX_HISTORY) {
                history.removeElementAt(history.size()-1);
            }
            history.insertElementAt(result, 0);
        }
        return (result);
    }
    
    public void reset()
    {
        this.latFilter.reset();
        this.lonFilter.reset();
        this.headingSinFilter.reset();
        this.headingCosFilter.reset();
    }
}
