package com.jalnetec.nb.data;

import java.util.Arrays;

/**
 * Contains information about a single postal address.
 */
public class PostalAddress {
  private int type;
  /**
   * String fields start as "" so that the comparison methods can call equals on them directly.
   * Passing null to a setter or constructor makes those comparisons throw NullPointerException.
   */
  private String address = "";
  private String street1 = "";
  private String street2 = "";
  private String city = "";
  private String county = "";
  private String state = "";
  private String postal = "";
  private String country = "";
  private String countryName = "";
  private String airport = "";
  private String freeform = "";
  /**
   * Both stay null until set, and clear() does not reset them.
   */
  private ExtendedAddress coordinates;
  private CompactAddressList extendedInfo;


  /**
   * Construction of empty PostalAddress object
   */
  public PostalAddress() {
    clear();
  }


  /**
   * Construction of PostalAddress with fields updated
   * 
   * @param type
   *          usually can be address type
   * @param address
   *          the street number of the address
   * @param street1
   *          the street of the address
   * @param city
   *          the city of the address
   * @param county
   *          the county of the address
   * @param state
   *          the province of the address
   * @param postal
   *          the postal code of the address
   * @param country
   *          the country code of the address
   */
  public PostalAddress(int type, String address, String street1, String city, String county, String state, String postal,
      String country) {
    // street2, countryName, airport and freeform are not parameters here, so they keep their
    // initial "".
    this.type = type;
    this.address = address;
    this.street1 = street1;
    this.city = city;
    this.county = county;
    this.state = state;
    this.postal = postal;
    this.country = country;
  }


  /**
   * Set street1
   * 
   * @param street1
   */
  public void setStreet1(String street1) {
    this.street1 = street1;
  }


  /**
   * Set Coordinates
   * 
   * @param coordinates
   */
  public void setCoordinates(ExtendedAddress coordinates) {
    this.coordinates = coordinates;
  }


  /**
   * Set ExtendedInfo
   * 
   * @param extendedInfo
   */
  public void setExtendedInfo(CompactAddressList extendedInfo) {
    this.extendedInfo = extendedInfo;
  }


  /**
   * Compare given parameter with this PostalAddress object
   * 
   * @param another
   * @return
   */
  public boolean isSameAs(PostalAddress another) {
    // Compares ten string fields exactly, ignoring type, freeform, coordinates and extendedInfo.
    // another must not be null.
    return (another.address.equals(this.address) && another.street1.equals(this.street1)
        && another.street2.equals(this.street2) && another.city.equals(this.city)
        && another.county.equals(this.county) && another.state.equals(this.state)
        && another.postal.equals(this.postal) && another.country.equals(this.country)
        && another.countryName.equals(this.countryName) && another.airport.equals(this.airport));
  }


  /**
   * Compare given parameter with this PostalAddress object, stringency is less
   * than isSameAs
   * 
   * @param another
   * @return true if any field differs, ignoring case
   */
  public boolean isDifferentIgnoreCase(PostalAddress another) {
    // Checks the same ten fields as isSameAs, but without case. So it is not the negation of
    // isSameAs: for "Main St" against "MAIN ST", isSameAs is false and this is also false.
    return (!another.address.equalsIgnoreCase(this.address) || !another.street1.equalsIgnoreCase(this.street1)
        || !another.street2.equalsIgnoreCase(this.street2) || !another.city.equalsIgnoreCase(this.city)
        || !another.county.equalsIgnoreCase(this.county) || !another.state.equalsIgnoreCase(this.state)
        || !another.postal.equalsIgnoreCase(this.postal) || !another.country.equalsIgnoreCase(this.country)
        || !another.countryName.equalsIgnoreCase(this.countryName) || !another.airport.equalsIgnoreCase(this.airport));
  }


  /**
   * Clear all fields, reset to empty object
   */
  public void clear() {
    // Resets type and every string field but leaves coordinates and extendedInfo as they are.
    type = 0;
    address = "";
    street1 = "";
    street2 = "";
    city = "";
    county = "";
    state = "";
    postal = "";
    country = "";
    countryName = "";
    airport = "";
    freeform = "";
  }


  /**
   * Creates a copy.
   * 
   * @return innstance of <code>PostalAddress</code>.
   */
  public synchronized PostalAddress copy() {
    // The strings are shared with the original, which is enough because they are immutable. The
    // two object fields are duplicated through their own copy().
    PostalAddress result = new PostalAddress();
    result.type = this.type;
    result.address = this.address;
    result.street1 = this.street1;
    result.street2 = this.street2;
    result.city = this.city;
    result.county = this.county;
    result.state = this.state;
    result.postal = this.postal;
    result.country = this.country;
    result.countryName = this.countryName;
    result.airport = this.airport;
    result.freeform = this.freeform;

    // A null field stays null in the copy.
    if (this.extendedInfo != null) result.extendedInfo = this.extendedInfo.copy();
    if (this.coordinates != null) result.coordinates = this.coordinates.copy();

    return result;
  }


  /**
   * Gets the street of this address.
   * 
   * @return the street of this address
   */
  public String getStreet1() {
    return street1;
  }


  /**
   * Gets the coordinates of this address
   * 
   * @return coordinates of this address
   */
  public ExtendedAddress getCoordinates() {
    return coordinates;
  }


  /**
   * Retrieves the extended address info
   * 
   * @return extended address info of this address.
   */
  public CompactAddressList getExtendedInfo() {
    return extendedInfo;
  }


  @Override
  public boolean equals(Object o) {
    boolean result = false;

    // Comparing exact classes means a subclass instance is never equal to a PostalAddress.
    if (o != null && o.getClass().equals(getClass())) {
      PostalAddress them = (PostalAddress) o;
      // Compares type and all eleven string fields, including freeform, but not coordinates or
      // extendedInfo.
      if (them.type == this.type && them.address.equals(this.address) && them.street1.equals(this.street1)
          && them.street2.equals(this.street2) && them.city.equals(this.city) && them.county.equals(this.county)
          && them.state.equals(this.state) && them.postal.equals(this.postal) && them.country.equals(this.country)
          && them.countryName.equals(this.countryName) && them.airport.equals(this.airport)
          && them.freeform.equals(this.freeform)) {
        result = true;
      }
    }
    return result;
  }


  @Override
  public int hashCode() {
    // Uses the same fields as equals.
    return Arrays.hashCode(new Object[] { type, address, street1, street2, city, county, state, postal, country,
        countryName, airport, freeform });
  }


  /**
   * Gets the street number of this address.
   * 
   * @return the street number of this address or the empty string if it is
   *         unknown
   */
  public String getAddress() {
    return address;
  }


  /**
   * Gets the nearest airport code, if available.
   * 
   * @return the nearest airport code, if available, or the empty string if it is
   *         unknown
   */
  public String getAirport() {
    return airport;
  }


  /**
   * Gets the city of this address.
   * 
   * @return the city of this address or the empty string if it is unknown
   */
  public String getCity() {
    return city;
  }


  /**
   * Gets the country code of this address, if available.
   * 
   * @return the country code of this address or the empty string if it is unknown
   */
  public String getCountry() {
    return country;
  }


  /**
   * Gets the country name of this address.
   * 
   * @return the country name of this address or the empty string if it is unknown
   */
  public String getCountryName() {
    return countryName;
  }


  /**
   * Gets the county of this address.
   * 
   * @return the county of this address or the empty string if it is unknown
   */
  public String getCounty() {
    return county;
  }


  /**
   * This is used for international postal address
   * 
   * @return the freeform string of this address or the empty string if it is
   *         unknown
   */
  public String getFreeform() {
    return freeform;
  }


  /**
   * Gets the postal code of this address.
   * 
   * @return the postal code of this address or the empty string if it is unknown
   */
  public String getPostal() {
    return postal;
  }


  /**
   * Gets the state of this address.
   * 
   * @return the state of this address or the empty string if it is unknown
   */
  public String getState() {
    return state;
  }


  /**
   * Gets the secondardy street number of this address.
   * 
   * @return the secondary street number of this address (e.g. an apartment
   *         number), or the empty string if it is unknown
   */
  public String getStreet2() {
    return street2;
  }


  /**
   * Gets the type of this address object.
   * 
   * @return the type of this address object
   */
  public int getType() {
    return type;
  }


  /**
   * Sets the street number of this address
   * 
   * @param address
   *          the street number of this address or the empty string if it is
   *          unknown
   */
  public void setAddress(String address) {
    this.address = address;
  }


  /**
   * Sets the nearest airport code, if available.
   * 
   * @param airport
   *          the nearest airport code, if available, or the empty string if it is
   *          unknown
   */
  public void setAirport(String airport) {
    this.airport = airport;
  }


  /**
   * Sets the city of this address
   * 
   * @param city
   *          the city of this address or the empty string if it is unknown
   */
  public void setCity(String city) {
    this.city = city;
  }


  /**
   * Sets the country code of this address
   * 
   * @param country
   *          the country code of this address or the empty string if it is
   *          unknown
   */
  public void setCountry(String country) {
    this.country = country;
  }


  /**
   * Sets the country name of this address
   * 
   * @param countryName
   *          the country name of this address or the empty string if it is
   *          unknown
   */
  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }


  /**
   * Sets the county of this address
   * 
   * @param county
   *          the county of this address or the empty string if it is unknown
   */
  public void setCounty(String county) {
    this.county = county;
  }


  /**
   * Sets the freeform address of this address. This is important for
   * international addresses
   * 
   * @param freeform
   *          the freeform string of this address or the empty string if it is
   *          unknown
   */
  public void setFreeform(String freeform) {
    this.freeform = freeform;
  }


  /**
   * Sets the postal code of this address
   * 
   * @param postal
   *          the postal code of this address or the empty string if it is unknown
   */
  public void setPostal(String postal) {
    this.postal = postal;
  }


  /**
   * Sets the state of this address
   * 
   * @param state
   *          the state of this address or the empty string if it is unknown
   */
  public void setState(String state) {
    this.state = state;
  }


  /**
   * Sets the secondardy street number of this address
   * 
   * @param street2
   *          the secondary street number of this address (e.g. an apartment
   *          number), or the empty string if it is unknown
   */
  public void setStreet2(String street2) {
    this.street2 = street2;
  }


  /**
   * Sets the type of this address object
   * 
   * @param type
   *          the type of this address object
   */
  public void setType(int type) {
    this.type = type;
  }

}
