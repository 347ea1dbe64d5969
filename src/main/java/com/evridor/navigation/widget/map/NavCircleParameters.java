package com.evridor.navigation.widget.map;

import android.graphics.Color;

import com.evridor.common.data.Coordinates;

/**
 * The parameter of the circle
 * 
 */
public class NavCircleParameters {

  private Coordinates center;

  /**
   * With the no-arg constructor the defaults are white fill, transparent stroke, radius 0, zOrder
   * 0 and visible false. The circle stays hidden until visible(true).
   */
  private int fillColor = Color.WHITE;

  private int strokeColor = Color.TRANSPARENT;

  private float radius;

  private int zOrder;

  private boolean visible;

  /**
   * Creates a new instance of this class.
   */
  public NavCircleParameters() {
    // The default center is a new Coordinates, so getCenter is not null unless null is passed in
    // later.
    super();
    center = new Coordinates();
  }

  /**
   * Sets the center to the circle.
   * 
   * @param coordinates Coordinates to be set.
   * @return The instance of this class.
   */
  public NavCircleParameters center(final Coordinates coordinates) {
    // Each setter returns this so calls chain, e.g. new
    // NavCircleParameters().center(c).radius(50f).visible(true).
    center = coordinates;
    return this;
  }

  /**
   * Sets the fill color to the circle.
   * 
   * @param color The color to be set.
   * @return The instance of this class.
   */
  public NavCircleParameters fillColor(final int color) {
    fillColor = color;
    return this;
  }

  public Coordinates getCenter() {
    return center;
  }

  public int getFillColor() {
    return fillColor;
  }

  public float getRadius() {
    return radius;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public int getZOrder() {
    return zOrder;
  }

  public boolean isVisible() {
    return visible;

  }

  /**
   * Sets the radius.
   * 
   * @param radius The radius to be set.
   * @return The instance of this class.
   */
  public NavCircleParameters radius(final float radius) {
    this.radius = radius;
    return this;
  }

  /**
   * Sets the stroke color to the circle.
   * 
   * @param color The color to be set.
   * @return The instance of this class.
   */
  public NavCircleParameters strokeColor(final int color) {
    strokeColor = color;
    return this;
  }

  /**
   * Sets the visibility.
   * 
   * @param value The visible value.
   * @return The instance of this class.
   */
  public NavCircleParameters visible(final boolean value) {
    visible = value;
    return this;
  }

  /**
   * Sets the zOrder.
   * 
   * @param zOrder The zOrder.
   * @return The instance of this class.
   */
  public NavCircleParameters zOrder(final int zOrder) {
    this.zOrder = zOrder;
    return this;
  }

  /**
   * Creates a new instance of this class.
   */
  public NavCircleParameters(Coordinates center, float radius, int fillColor,
      int strokeColor, int zOrder, boolean visible) {
    // This constructor replaces every default, including the white and transparent colors.
    super();
    this.center = center;
    this.radius = radius;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.zOrder = zOrder;
    this.visible = visible;
  }
}
