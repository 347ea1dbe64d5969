package ltk.sdk;

/**
 * 
 * Parameters of an affine transformation.
 *
 */
public class AffineParameters {
    public static final short INDEX_0 = 0;
    public static final short INDEX_1 = 1;
    public static final short INDEX_2 = 2;
    public static final short INDEX_3 = 3;
    public static final short INDEX_4 = 4;
    public static final short INDEX_5 = 5;
    public static final short INDEX_6 = 6;
    public static final short INDEX_7 = 7;
    public static final short INDEX_8 = 8;
    public static final short INDEX_9 = 9;
    public static final short INDEX_10 = 10;
    
    private double originX;
    private double originY;
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;

    /**
     * Ten slots. setParameters never sets slots 0 and 1, so they stay 0.0 unless setCoefficient
     * writes them.
     */
    private double[] coefficients = new double[10];

    public double getOriginX() {
        return originX;
    }

    /**
     * Valid positions are 0 to 9. Any other index throws ArrayIndexOutOfBoundsException.
     */
    public double getCoefficient(int position) {
        return coefficients[position];
    }

    
    
    /**
     *  Creates the parameters with 0.0 as the ninth value.
     * @param originX
     * @param originY
     * @param item2
     * @param item3
     * @param item4
     * @param item5
     * @param item6
     * @param item7
     * @param item8
     * @param minX
     * @param minY
     * @param maxX
     * @param maxY
     */
    public AffineParameters(double originX, double originY, double item2,
            double item3, double item4, double item5, double item6, double item7,
            double item8, double minX, double minY, double maxX, double maxY) {
      // Passes 0.0 as item8 and the caller's item8 as item9. Because setParameters swaps them,
      // getCoefficient(8) returns the caller's item8 and getCoefficient(9) returns 0.0.
      setParameters(originX, originY, item2, item3, item4, item5, item6, item7,
              0.0, item8, minX, minY, maxX, maxY);
    }

    /**
     * 
     * Creates the parameters from all values.
     * @param originX
     * @param originY
     * @param item2
     * @param item3
     * @param item4
     * @param item5
     * @param item6
     * @param item7
     * @param item8
     * @param item9
     * @param minX
     * @param minY
     * @param maxX
     * @param maxY
     */
    public AffineParameters(double originX, double originY, double item2,
            double item3, double item4, double item5, double item6, double item7,
            double item8, double item9, double minX, double minY, double maxX, double maxY) {
        setParameters(originX, originY, item2, item3, item4, item5, item6, item7,
                item8, item9, minX, minY, maxX, maxY);
    }

    public void setOriginX(double originX) {
        this.originX = originX;
    }
    
    /**
     *  Set the affine transformation parameters.
     *  Note that item8 is stored at index 9 and item9 at index 8.
     * @param originX
     * @param originY
     * @param item2
     * @param item3
     * @param item4
     * @param item5
     * @param item6
     * @param item7
     * @param item8
     * @param item9
     * @param minX
     * @param minY
     * @param maxX
     * @param maxY
     */
    public void setParameters(double originX, double originY, double item2, double item3,
            double item4, double item5, double item6,double item7, 
            double item8, double item9, double minX, double minY, double maxX, double maxY) {
        this.originX = originX;
        this.originY = originY;
        this.coefficients[INDEX_2] = item2;
        this.coefficients[INDEX_3] = item3;
        this.coefficients[INDEX_4] = item4;
        this.coefficients[INDEX_5] = item5;
        this.coefficients[INDEX_6] = item6;
        this.coefficients[INDEX_7] = item7;
        // With item8 = 1.0 and item9 = 2.0, getCoefficient(8) is 2.0 and getCoefficient(9) is 1.0.
        // The 13-argument constructor depends on this order.
        this.coefficients[INDEX_8] = item9;
        this.coefficients[INDEX_9] = item8;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /**
     * Positions 0 to 9 only, and nothing in the class reorders values written here.
     */
    public void setCoefficient(int position, double value) {
        coefficients[position] = value;
    }

    public double getOriginY() {
        return originY;
    }

    public void setOriginY(double originY) {
        this.originY = originY;
    }

    /**
     * 
     * @return The minX value.
     */
    public double getMinX() {
        return minX;
    }

    /**
     * 
     * @return The minY value.
     */
    public double getMinY() {
        return minY;
    }

    /**
     * @return The maxX value.
     */
    public double getMaxX() {
        return maxX;
    }

    /**
     * @return The maxY value.
     */
    public double getMaxY() {
        return maxY;
    }
}
