package com.jalnetec.nb.data;

import java.util.Hashtable;

/**
 * SplineCurve holds the control points of a B-spline curve.
 */
public class SplineCurve {
  /** Standard B-spline */
  public static final int TYPE_STANDARD = 1;
  /** Alternative B-spline */
  public static final int TYPE_ALTERNATE = 2;

  private double[] xCoords = null;
  private double[] yCoords = null;
  private int type = TYPE_STANDARD;
  private Hashtable attributes = new Hashtable();


  /**
   * Creates a SplineCurve object
   * 
   * @param Mx
   *          The array of X coordinates of the control points.
   * @param My
   *          The array of Y coordinates of the control points.
   * @param type
   *          The type of the B-spline, which is either TYPE_STANDARD or
   *          TYPE_ALTERNATE.
   * @throws IllegalArgumentException
   *           if the size of the Mx or My array is less than 4. Or if the type
   *           is unsupported.
   */
  public SplineCurve(double[] Mx, double[] My, int type) {
    // Each array must hold at least four control points. A null or shorter array is rejected
    // before any field is set.
    if (Mx == null || My == null || Mx.length < 4 || My.length < 4) { throw new IllegalArgumentException(
        "Mx or My is wrong."); }

    // Any type other than the two constants is rejected.
    if (type != TYPE_STANDARD && type != TYPE_ALTERNATE) { throw new IllegalArgumentException("Type is unsupportive."); }

    this.type = type;
    // The caller's arrays are kept by reference, not copied, so later changes to them change this
    // curve.
    xCoords = Mx;
    yCoords = My;
  }


  /**
   * Gets the Xth control point of this B-spline curve.
   * 
   * @param x
   *          The index of the point considered.
   * @param xOut
   *          The array to store the X coordinate of the point, of which the
   *          size must be larger than 0.
   * @param yOut
   *          The array to store the Y coordinate of the point, of which the
   *          size must be larger than 0.
   * @throws IllegalArgumentException
   *           If xOut or yOut is null or its size is less than 1.
   */
  public void getPoint(int x, double[] xOut, double[] yOut) {
    // Only the output arrays are checked. An index outside the control point arrays throws
    // ArrayIndexOutOfBoundsException, and only element 0 of each output array is written.
    if (xOut == null || yOut == null || xOut.length < 1 || yOut.length < 1) { throw new IllegalArgumentException(); }

    xOut[0] = xCoords[x];
    yOut[0] = yCoords[x];
  }


  /**
   * Gets type of this curve.
   * 
   * @return The type of the B-spline, which is either TYPE_STANDARD or
   *         TYPE_ALTERNATE.
   */
  public int getType() {
    return type;
  }


  /**
   * Gets a Hashtable contained all supported or extended attributes.
   * 
   * @return A Hashtable contained all supported or extended attributes.
   */
  public Hashtable getAttributes() {
    // Returns the live table, so entries added by the caller are stored on this curve.
    return attributes;
  }

}
