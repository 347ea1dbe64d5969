package ltk.sdk;

/**
 * A direction given as an angle (degrees of clockwise rotation from up, with
 * y growing downward) and a length.
 * 
 * you set the new length by calling advance(double); the dx, dy values then
 * give the change of the projected x and y since the previous length.
 * 
 */
public class DirectionVector {

	/**
	 * Approximates pi/180.
	 */
	public static final double DEG_TO_RAD = 0.0174532925;

	// Keep record of x and y position
	private double previousX;
	private double previousY;

	private double angle;
	private double length;

	public DirectionVector(double angle) {
		this.angle = angle;
		this.length = 0;
		this.previousX = 0;
		this.previousY = 0;
	}

	private double projectedX() {
		// Angle 0 gives (0, -length), which points straight up. Angle 90 gives (length, 0).
		return length * Math.cos((-1 * angle + 90) * DEG_TO_RAD);
	}

	private double projectedY() {
		return -1 * length * Math.sin((-1 * angle + 90) * DEG_TO_RAD);
	}

	/**
	 * delta x in relation to the length from previous method advance.
	 * 
	 * @return dx
	 */
	public double getDx() {
		return projectedX() - previousX;
	}

	/**
	 * Sets a new length; the current projected x and y become the previous
	 * position.
	 * 
	 * @param factor
	 *            the new length
	 */
	public void advance(double factor) {
		// Before setting new 'length' update the previous x & y values
		previousX = projectedX();
		previousY = projectedY();

		// Example at angle 90: advance(10) gives dx 10, then advance(15) gives dx 5; dy stays 0.
		this.length = factor;

	}

	/**
	 * delta y in relation to the length from previous method advance.
	 */
	public double getDy() {
		return projectedY() - previousY;
	}

	/**
	 * delta x in more practical int values
	 */
	public int getRoundedDx() {
		return (int) Math.round(getDx());
	}

	/**
	 * delta y in more practical int values
	 */
	public int getRoundedDy() {
		return (int) Math.round(getDy());
	}

	@Override
	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append("Angle: ").append(angle);
		buf.append(", length: ").append(length);
		buf.append(", x: ").append(Math.round(projectedX()));
		buf.append(", y: ").append(Math.round(projectedY()));
		buf.append(", dx: ").append(getRoundedDx());
		buf.append(", dy: ").append(getRoundedDy());
		buf.append("\n");

		return buf.toString();

	}

}
