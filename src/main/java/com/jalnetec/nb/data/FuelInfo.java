package com.jalnetec.nb.data;

/**
 * <p/> Contains fuel information for selected individual vehicle, as opposed to
 * its entire class. Individual points of information may be null.
 * </p>
 */
public class FuelInfo {
  /**
   * These are the two values setFuelUnit can store.
   */
  public static final short UNIT_GALLON = 1;
  public static final short UNIT_LITRES = 2;
  /**
   * Stays 0, which matches neither unit constant, until setFuelUnit is called.
   */
  private short fuelUnit; // 1: gallon, 2: litres
  /**
   * average and low are false until set.
   */
  private boolean average;
  private boolean low;
  private CurrencyAmount engine;
  private FuelTank tank;


  /**
   * <p/>Price per fuel unit (e.g. gallon) for engine's type of fuel.</p>
   * 
   * @return "engine" price per fuel unit (e.g. gallon) for engine's type of
   *         fuel.
   */
  public CurrencyAmount getEngine() {
    return engine;
  }


  /**
   * <p/>Get fuel for selected individual vehicle: type of fuel, amount, and fuel
   * unit cost.</p>
   * 
   * @return "tank" fuel for selected individual vehicle: type of fuel, amount,
   *         and fuel unit cost.
   */
  public FuelTank getTank() {
    return tank;
  }


  /**
   * <p/>Set fuel for selected individual vehicle: type of fuel, amount, and fuel
   * unit cost.</p>
   * 
   * @param tank
   *          "tank" fuel for selected individual vehicle: type of fuel, amount,
   *          and fuel unit cost.
   */
  public void setTank(FuelTank tank) {
    this.tank = tank;
  }


  /**
   * <p/>Set price (and currency type) per fuel unit (e.g. gallon) for engine's
   * type of fuel.</p>
   * 
   * @param engine
   *          "engine" price per fuel unit (e.g. gallon) for engine's type of
   *          fuel.
   */
  public void setEngine(CurrencyAmount engine) {
    this.engine = engine;
  }


  /**
   * <p/>Sets whether the value is averaged.</p>
   * 
   * @param average
   *          TRUE for multiple vehicles since it's being averaged out. FALSE for
   *          a single vehicle.
   */
  public void setAverage(boolean average) {
    this.average = average;
  }


  /**
   * <p/>Sets the "low" flag.</p>
   * 
   * @param low
   *          "low" value
   */
  public void setLow(boolean low) {
    this.low = low;
  }


  /**
   * <p>
   * Set the fuel unit: "g" for gallon, anything else for litres.
   * </p>
   * 
   * @param unit
   */
  public void setFuelUnit(String unit) {
    // Accepts "g" or "G" as gallon. Any other string, including "", means litres, and null throws
    // NullPointerException.
    this.fuelUnit = unit.equalsIgnoreCase("g") ? UNIT_GALLON : UNIT_LITRES;
  }


  /**
   * <p>
   * Retrieve fuel unit type.
   * </p>
   * 
   * @return short
   */
  public short getFuelUnit() {
    return this.fuelUnit;
  }


  /**
   * <p/>value for average field:</p>
   * 
   * @return TRUE for multiple vehicles since it's being averaged.
   */
  public boolean isAverage() {
    return average;
  }


  /**
   * <p/>Gets the "low" flag.</p>
   * 
   * @return "low" value
   */
  public boolean isLow() {
    return low;
  }
}
