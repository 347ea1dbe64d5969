/*
 * Implements each MathLib method by passing its arguments straight to the same-named
 * java.lang.Math method. Angles are in radians, and results such as NaN for asin or acos outside
 * -1..1 are Math's own.
 */
package ltk.sdk;

/** MathLib on java.lang.Math. */
class DefaultMathLib implements MathLib {
    public double sin(double x) {
        return Math.sin(x);
    }

    public double cos(double x) {
        return Math.cos(x);
    }

    public double tan(double x) {
        return Math.tan(x);
    }

    public double asin(double x) {
        return Math.asin(x);
    }

    public double acos(double x) {
        return Math.acos(x);
    }

    public double atan(double x) {
        return Math.atan(x);
    }

    /**
     * The argument order is y then x, as in Math.atan2.
     */
    public double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public double pow(double x, double y) {
        return Math.pow(x, y);
    }

    public double sqrt(double x) {
        return Math.sqrt(x);
    }
}
