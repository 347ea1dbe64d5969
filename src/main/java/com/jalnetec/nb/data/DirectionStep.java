package com.jalnetec.nb.data;

/**
 * Class DirectionStep contains information about the instruction for a step in
 * the route
 */
public class DirectionStep extends EventContainer {

  private final static String CODE_Z = "Z";
  private final static String CODE_A = "A";
  private final static String CODE_L = "L";

  /**
   * navigation instruction for this step
   */
  private String instruction;

  /**
   * landmark for this step
   */
  private DisplayFrame landmark;

  /**
   * true if it includes a toll road
   */
  public boolean tolled;

  /**
   * true if it includes a ferry
   */
  public boolean ferry;

  /**
   * indicating whether the direction of the driving step is reversed
   */
  private boolean reversed;

  /**
   * indicating whether the the driving step is hidden
   */
  private boolean hidden;

  /**
   * verbal description of driving for this step if available
   */
  private String description;

  /**
   * the length of the step (in meters)
   */
  private double length = 0.0;

  /**
   * the heading direction for this step
   */
  private double heading = 0.0;

  /**
   * Whether this step is important
   * 
   */
  private boolean important = false;


  /**
   * Set the lenght
   * 
   * @param d
   *          The lenght value
   */
  public void setLength(double d) {
    // Stored as given, in meters. Zero or negative values are not rejected.
    length = d;
  }


  /**
   * Sets the landmark corresponding to this step
   * 
   * @param d
   *          the landmark corresponding to this step
   */
  public void setLandmark(DisplayFrame d) {
    // landmark, instruction and description stay null until their setters are called.
    landmark = d;
  }


  /**
   * Sets if this step is an important step
   * 
   * @param b
   *          boolean value
   */
  public void setImportant(boolean b) {
    // important, reversed and hidden default to false, as do the public tolled and ferry fields,
    // which callers write directly.
    important = b;
  }


  /**
   * Sets if the driving is reversed for this step
   * 
   * @param b
   *          true if the driving is reversed, otherwise false
   */
  public void setReversed(boolean b) {
    reversed = b;
  }


  /**
   * Sets if this step is hidden
   * 
   * @param b
   *          true if this step is hidden, otherwise false
   */
  public void setHidden(boolean b) {
    hidden = b;
  }


  /**
   * Sets the navigation instruction for this step
   * 
   * @param descriptionString
   *          the navigation instruction for this step
   */
  public void setInstruction(String descriptionString) {
    // The parameter name aside, this sets the instruction. The verbal description is set
    // separately by setDescription.
    instruction = descriptionString;
  }


  /**
   * Get the navigation instruction for this step
   * 
   * @return Driving instruction
   */
  public String getInstruction() {
    return instruction;
  }


  /**
   * Gets verbal description of driving for this step if available
   * 
   * @return the verbal description of driving for this step if available
   */
  public String getDescription() {
    return description;
  }


  /**
   * Gets the heading direction for this step
   * 
   * @return the heading direction (in degrees) for this step
   */
  public double getHeading() {
    return heading;
  }


  /**
   * Sets verbal description of driving for this step if available
   * 
   * @param theDescriptionString
   *          the the verbal description of driving for this step if available
   */
  public void setDescription(String theDescriptionString) {
    description = theDescriptionString;
  }


  /**
   * Sets the heading direction for this step
   * 
   * @param theHeading
   *          the heading direction (in degrees) for this step
   */
  public void setHeading(double theHeading) {
    // Stored as given, without wrapping to 0 to 360 degrees, so 370 stays 370.
    heading = theHeading;
  }


  /**
   * Gets if this step is important
   * 
   * @return true if this step is important, otherwise false
   */
  public boolean isImportant() {
    return important;
  }


  /**
   * Gets the landmark for this step
   * 
   * @return the landmark for this step
   */
  public DisplayFrame getLandmark() {
    return landmark;
  }


  /**
   * Gets the length of the step
   * 
   * @return the length of the step
   */
  public double getLength() {
    return length;
  }


  /**
   * Gets if the driving is reversed for this step
   * 
   * @return true if the driving is reversed, otherwise false
   */
  public boolean isReversed() {
    return reversed;
  }


  /**
   * Gets if this step is hidden
   * 
   * @return true if this step is hidden, otherwise false
   */
  public boolean isHidden() {
    return hidden;
  }
}
