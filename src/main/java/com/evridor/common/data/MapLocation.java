/*
 * Wraps a NavLocation and passes every address and coordinate getter and setter straight through
 * to it. All constructors end in the NavLocation one, which swaps null for an empty object.
 * Because the wrapper keeps no data of its own, two wrappers around one NavLocation, such as those
 * Place.getLocation returns, see each other's changes.
 */
package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.CompactAddressList;
import com.jalnetec.nb.data.ExtendedAddress;
import com.jalnetec.nb.data.NavLocation;

/**
 * The location of a place: its address parts and its coordinates. It wraps a
 * {@link NavLocation}.
 */
public class MapLocation implements LTKObject {

    /**
     * Final, so a wrapper never switches to another location; only the wrapped object's contents
     * change.
     */
    private final NavLocation internalLocation;

    /**
     * Starts from a fresh NavLocation with whatever defaults its no-argument constructor gives.
     */
    public MapLocation() {
        this(new NavLocation());
    }

    /**
     * @param internalLocationObject a NavLocation; anything else throws ClassCastException
     */
    public MapLocation(Object internalLocationObject) {
        // A null argument casts to null and, through the NavLocation constructor, yields an empty
        // location rather than an exception.
        this((NavLocation) internalLocationObject);
    }

    public MapLocation(NavLocation location) {
        // Substituting an empty object here keeps every getter and setter free of null checks on
        // the field.
        internalLocation = location == null ? new NavLocation() : location;
    }

    /**
     * A free-form address in a country; a null country is taken as empty.
     */
    public MapLocation(String address, String country) {
        // A null address is also taken as empty, so NavLocation never receives null for either
        // string.
        this(new NavLocation(address == null ? "" : address, country == null ? "" : country));
    }

    public Object getInternalObject() {
        return internalLocation;
    }

    /**
     * Wraps whatever NavLocation.copy returns in a new wrapper instead of handing out this one's
     * internal object.
     */
    public MapLocation copy() {
        return new MapLocation(internalLocation.copy());
    }

    /**
     * @return true when both name the same area (address parts), whatever the coordinates
     */
    public boolean sameLocation(MapLocation other) {
        // A null other returns false before other.internalLocation is read.
        return other != null && internalLocation.sameAreaAs(other.internalLocation);
    }

    public boolean equals(Object o) {
        // Matches only another MapLocation; a bare NavLocation with equal contents is not equal.
        return o instanceof MapLocation && internalLocation.equals(((MapLocation) o).internalLocation);
    }

    public int hashCode() {
        // Hashes the same wrapped object that equals compares.
        return internalLocation.hashCode();
    }

    public int getType() {
        return internalLocation.getType();
    }

    public void setType(int type) {
        internalLocation.setType(type);
    }

    public double getLatitude() {
        return internalLocation.getLatitude();
    }

    public void setLatitude(double latitude) {
        internalLocation.setLatitude(latitude);
    }

    public double getLongitude() {
        return internalLocation.getLongitude();
    }

    public void setLongitude(double longitude) {
        internalLocation.setLongitude(longitude);
    }

    public void setLatLon(double latitude, double longitude) {
        internalLocation.setLatLon(latitude, longitude);
    }

    public String getAreaName() {
        return internalLocation.getAreaName();
    }

    public void setAreaName(String areaName) {
        internalLocation.setAreaName(areaName);
    }

    public String getAddress() {
        return internalLocation.getAddress();
    }

    public void setAddress(String address) {
        internalLocation.setAddress(address);
    }

    public String getStreet() {
        return internalLocation.getStreet();
    }

    public void setStreet(String street) {
        internalLocation.setStreet(street);
    }

    public String getCrossStreet() {
        return internalLocation.getCrossStreet();
    }

    public void setCrossStreet(String crossStreet) {
        internalLocation.setCrossStreet(crossStreet);
    }

    public String getCity() {
        return internalLocation.getCity();
    }

    public void setCity(String city) {
        internalLocation.setCity(city);
    }

    public String getCounty() {
        return internalLocation.getCounty();
    }

    public void setCounty(String county) {
        internalLocation.setCounty(county);
    }

    public String getState() {
        return internalLocation.getState();
    }

    public void setState(String state) {
        internalLocation.setState(state);
    }

    public String getPostalCode() {
        return internalLocation.getPostalCode();
    }

    public void setPostalCode(String postalCode) {
        internalLocation.setPostal(postalCode);
    }

    public String getCountry() {
        return internalLocation.getCountry();
    }

    public void setCountry(String country) {
        internalLocation.setCountry(country);
    }

    public String getAirport() {
        return internalLocation.getAirport();
    }

    public void setAirport(String airport) {
        internalLocation.setAirport(airport);
    }

    public String getFreeform() {
        return internalLocation.getFreeform();
    }

    public void setFreeform(String freeform) {
        internalLocation.setFreeform(freeform);
    }

    public int getExtendedAddressCount() {
        // getComponents().getCoordinates() supplies the extended lines; when it is null the count
        // is 0, not an exception.
        ExtendedAddress lines = internalLocation.getComponents().getCoordinates();
        return lines == null ? 0 : lines.getExtendedAddressCount();
    }

    public String getExtendedAddress(int index) {
        // Unlike the count, nothing here guards a null list, so call it only for an index below
        // getExtendedAddressCount().
        return internalLocation.getComponents().getCoordinates().getExtendedAddress(index);
    }

    public int getCompactAddressCount() {
        // The compact lines come from getExtendedInfo(); a null list counts as 0 lines.
        CompactAddressList lines = internalLocation.getComponents().getExtendedInfo();
        return lines == null ? 0 : lines.getCompactAddressCount();
    }

    public String getCompactAddress(int index) {
        // Same precondition as getExtendedAddress: only for an index below
        // getCompactAddressCount().
        return internalLocation.getComponents().getExtendedInfo().getCompactAddress(index);
    }

    public String toString() {
        return internalLocation.toString();
    }
}
