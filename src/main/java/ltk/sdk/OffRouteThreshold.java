package ltk.sdk;

import java.util.Vector;

/**
 * Off-route threshold values
 *
 */
public class OffRouteThreshold {

    /**
     * Defaults are 55 and 40, kept until changed from within the package.
     */
    double maxErrorRadius = 55.0;

    double minErrorRadius = 40.0;

    private Vector distanceThresholds = new Vector();

    /**
     * 
     * @return maximum error radius
     * @see #maxErrorRadius
     */
    public double getMaxErrorRadius() {
        return maxErrorRadius;
    }

    /**
     * Adds a distance threshold to the list of distance thresholds.
     * 
     * @param distance
     *            distance of the threshold
     * @param maxErrorRadius2
     *            threshold value for that distance
     * @see #distanceThresholds
     */
    public void addDistanceThreshold(double distance, double maxErrorRadius2) {
        // Appended in call order. Neither sorting nor duplicate removal is applied.
        distanceThresholds.addElement(new DistanceThreshold(distance,
                maxErrorRadius2));
    }

    /**
     * 
     * @return minimum error radius
     * @see #minErrorRadius
     */
    public double getMinErrorRadius() {
        return minErrorRadius;
    }

    /**
     * This method returns the list of distance thresholds that were added.
     * 
     * @return list of distance thresholds
     * @see #distanceThresholds
     * @see #addDistanceThreshold(double, double)
     */
    public Vector getDistanceThresholds() {
        // Returns the live vector, so caller changes alter this instance.
        return distanceThresholds;
    }

    /**
     * Method implements the toString API of the OffRouteThreshold.
     * 
     * @return String representation of the instance.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("OffRouteThreshold ");
        sb.append("[maxErrorRadius=" + maxErrorRadius + ", ");
        sb.append("minErrorRadius=" + minErrorRadius + ", ");
        sb.append("distanceThresholds=" + distanceThresholds + "]");
        return sb.toString();
    }
}
