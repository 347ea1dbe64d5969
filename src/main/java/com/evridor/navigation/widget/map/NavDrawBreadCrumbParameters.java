package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/**
 * Size is a two-element array, [width, height], created once. drawStyle is fixed at construction.
 */
public class NavDrawBreadCrumbParameters {

  /**
   * A crumb is drawn as an arrow along the heading or as a dot.
   */
  public enum DrawStyle {
    DrawArrow, DrawDot
  }


  
  private Coordinates center;

  private final float[] size;

  private float heading;

  private final NavDrawBreadCrumbParameters.DrawStyle drawStyle;

  private boolean visible;

  /**
   * @param coordinates the center to set
   */
  public NavDrawBreadCrumbParameters center(Coordinates coordinates) {
    this.center = coordinates;
    return this;
  }

  /**
   * @return the center
   */
  public Coordinates getCenter() {
    return center;
  }

  /**
   * @return the drawStyle
   */
  public NavDrawBreadCrumbParameters.DrawStyle getDrawStyle() {
    return drawStyle;
  }
  /**
   * @return the heading
   */
  
  public float getHeading() {
    return heading;
  }

  /**
   * @return the size
   */
  
  public float[] getSize() {
    // Returns the internal array, so writes to it change this object.
    return size;
  }

  /**
   * @param h the heading to set
   */
  public NavDrawBreadCrumbParameters heading(float h) {
    this.heading = h;
    return this;
  }

  /**
   * @return the visible
   */
  
  public boolean isVisible() {
    return visible;
  }

  /**
   * @param width the width to set
   * @param height the height to set
   */
  public NavDrawBreadCrumbParameters size(float width, float height) {
    // Overwrites the existing array's entries and keeps the same array.
    size[0] = width;
    size[1] = height;
    return this;
  }

  /**
   * @param visible the visible to set
   */
  public NavDrawBreadCrumbParameters visible(boolean visible) {
    this.visible = visible;
    return this;
  }

  /**
   * @param center
   * @param widthInMeter
   * @param heightInMeter
   * @param heading
   * @param visible
   * @param drawStyle
   */
  public NavDrawBreadCrumbParameters(Coordinates center, float widthInMeter,
      float heightInMeter, int heading, boolean visible,
      NavDrawBreadCrumbParameters.DrawStyle drawStyle) {
    super();
    this.center = center;
    this.size = new float[2];
    this.size[0] = widthInMeter;
    this.size[1] = heightInMeter;
    // heading arrives as an int and is stored as a float, so 90 becomes 90.0f. The heading(float)
    // setter keeps fractions.
    this.heading = heading;
    this.visible = visible;
    this.drawStyle = drawStyle;
  }

 
}
