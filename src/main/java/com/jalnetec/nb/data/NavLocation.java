package com.jalnetec.nb.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import ltk.sdk.StringUtil2;

/**
 * A NavLocation object encapsulates a geographic location, which could be specified as
 * an address, an intersection, a latitude/longitude pair, or other values.
 * <p>
 */
public class NavLocation {

    /**
     * Type of street or city address.
     */
    public static final int ADDRESS = 1;

    /**
     * Type of airport, in which the airport identifier is used.
     */
    public static final int AIRPORT = 3;

    /**
     * Type of latitude/longitude combination.
     */
    public static final int LAT_LON = 4;

    /**
     * Type of intersection, composed of two streets.
     */
    public static final int INTERSECTION = 2;


    /**
     * No location type.
     */
    public static final int    NONE = 0;
    /**
     * Type of location available from clicking on a map.
     */
    public static final int MAP_POINT = 6;
    /**
     * Type of location in a route.
     */
    public static final int ROUTE_POINT = 7;
    /**
     * Type of location within a specified distance in my direction of movement.
     */
    public static final int IN_MY_DIRECTION = 8;

    /**
     * Type of free-form address.
     */
    public static final int FREE_FORM = 9;

    /**
     * Type of location in Saved Location.
     */
    public static final int SAVED_LOCATION = 10;

    /**
     * Type of location set by GPS
     */
    public static final int MY_GPS = 5;

    /* The current version of the data format for NavLocation */
    private static final int CURRENT_VERSION = 2;

    /* The minimum version of the data format for NavLocation that is serializable */
    private static final int MIN_VERSION = 1;

    /**
     * Components of the NavLocation is stored in an instance of PostalAddress.  See PostalAddress
     * for details.
     */
    private PostalAddress components;
    /**
     * equals, hashCode, differsFrom, sameAreaAs and serialize all dereference this field, so it
     * must not be null when they run.
     */
    private String areaName = "";
    /**
     * Not part of equality, hashing, serialization or copy(); only setMetadata and getMetadata
     * touch it.
     */
    private BoundingBox2 metadata;


    /**
     * -999 marks an unset coordinate. It lies outside every valid latitude (-90..90) and longitude
     * (-180..180), so it cannot be mistaken for a real position.
     */
    private double latitude = -999;
    private double longitude = -999;
    /**
     * Tile indices are written and read by serialize and deserialize, but take no part in equals,
     * hashCode or copy().
     */
    private int tileX, tileY, tileZ;

    /**
     * Elevation of the location.
     */
    public double elevation;


    /**
     * components must exist before clear() runs, because clear() calls into it.
     */
    public NavLocation() {
        components = new PostalAddress();
        clear();
    }

    /**
     * Constructs an intersection-type NavLocation object. The location can also have a specific area describing it,
     * such as city, county, state, postal code, and country.
     *
     * @param street1 The first street in the intersection.
     * @param street2 The second street in the intersection.
     * @param city    The city described, may be <code>null</code>.
     * @param county  The county described, may be <code>null</code>.
     * @param state   The state described, may be <code>null</code>.
     * @param postal  The postal code described, may be <code>null</code>.
     * @param country The country described, may be <code>null</code>.
     */
    public NavLocation(final String street1, final String street2,
                       final String city, final String county,
                       final String state, final String postal,
                       final String country) {
        // setIntersection already sets the type to INTERSECTION and throws
        // IllegalArgumentException for a null street; the setType below repeats that type.
        components = new PostalAddress();
        setIntersection(street1, street2, city, county, state, postal, country);
        setType(INTERSECTION);
    }

    /**
     * Constructs a location using a free-form address.
     *
     * @param address The free-form address to use.
     * @param country The country for the free-form address.
     */
    public NavLocation(final String address, final String country) {
        components = new PostalAddress();
        // Order matters here: setFreeform calls clear(), so the country has to be set after it or
        // it would be reset.
        setFreeform(address);
        setCountry(country);
        setType(FREE_FORM);
    }


    /**
     * <p>
     * Constructs an address-type NavLocation object.
     * </p>
     *
     * @param _areaName A description of the area represented by the address.
     * @param _address  The address, which usually includes a house number and street name.
     * @param _street   The street name.
     * @param _city     The name of the city.
     * @param _county   The name of the county.
     * @param _state    The name of the state.
     * @param _postal   The postal code.
     * @param _country  The country name.
     */
    public NavLocation(final String _areaName, final String _address, final String _street,
                       final String _city, final String _county, final String _state,
                       final String _postal, final String _country) {
        // Unlike the other constructors, this one does not call clear(). Latitude and longitude
        // keep their field defaults of -999, and the type is passed to the PostalAddress
        // constructor as ADDRESS.
        areaName = StringUtil2.emptyIfNull(_areaName);
        components = new PostalAddress(ADDRESS, StringUtil2.emptyIfNull(_address), StringUtil2.emptyIfNull(_street),
                StringUtil2.emptyIfNull(_city), StringUtil2.emptyIfNull(_county), StringUtil2.emptyIfNull(_state),
                StringUtil2.emptyIfNull(_postal), StringUtil2.emptyIfNull(_country));
    }

    /**
     * Constructs an airport-type NavLocation object.
     * <p/>
     * The following example will be created:
     * <pre><code>
     * NavLocation nl = NavLocation("LGA");
     * </code></pre>
     *
     * @param _airportCode The airport code.
     */
    public NavLocation(final String _airportCode) {
        // setAirport leaves the type unchanged for an empty code, so the setType(AIRPORT) below
        // makes the type AIRPORT even then. A null code throws IllegalArgumentException.
        components = new PostalAddress();
        setAirport(_airportCode);
        setType(AIRPORT);
    }

    /**
     * Resets components, area name and coordinates only; elevation, tile indices and metadata keep
     * their values. Every type-specific setter calls this first and sets its type afterwards, so
     * the reset cannot undo the new type.
     */
    private void clear() {
	    components.clear();
        areaName = "";
        latitude = -999;
        longitude = -999;
    }

    public void setMetadata(BoundingBox2 m) {
        metadata = m;
    }

    /**
     * Stores the given object itself, so later changes through either reference are shared.
     * Passing null makes most methods here throw NullPointerException.
     */
    public void setComponents(PostalAddress c) {
        components = c;
    }

    /**
     * Reads fields in exactly the order serialize writes them, and any change to one side must be
     * mirrored in the other. Version 1 records end after the extended-address lines; version 2
     * adds a compact-address block.
     */
    public void deserialize(final DataInputStream dis) throws IOException {
        int version = dis.readInt();
        if(version != MIN_VERSION && version != CURRENT_VERSION)
            throw new IOException("Unsupported data format version.  Location only supports version 1 and version 2.");

        components.setType(dis.readInt());
        areaName = dis.readUTF();
        components.setAddress(dis.readUTF());
        components.setStreet1(dis.readUTF());
        components.setStreet2(dis.readUTF());
        components.setCity(dis.readUTF());
        components.setCounty(dis.readUTF());
        components.setState(dis.readUTF());
        components.setPostal(dis.readUTF());
        components.setCountry(dis.readUTF());
        components.setAirport(dis.readUTF());
        latitude = dis.readDouble();
        longitude = dis.readDouble();
        components.setFreeform(dis.readUTF());
        elevation = dis.readDouble();
        tileX = dis.readInt();
        tileY = dis.readInt();
        tileZ = dis.readInt();
        int exAddrCnt = dis.readInt();
        String str;
        // A count of zero or less reads no lines and leaves the current coordinates object in
        // place.
        if (exAddrCnt > 0) {
            ExtendedAddress exAddress = new ExtendedAddress();
            for (int x = 0; x < exAddrCnt; x++) {
                str = dis.readUTF();
                exAddress.addExtendedAddressLine(str);
            }
            components.setCoordinates(exAddress);
        }
        if(version == 2) {
            exAddrCnt = dis.readInt();
            // The header string is present only when the count is positive, matching serialize, so
            // a zero count ends the record.
            if (exAddrCnt > 0) {
                CompactAddressList addrList = new CompactAddressList();
                str = dis.readUTF();
                addrList.setName(str);
                for (int x = 0; x < exAddrCnt; x++) {
                    str = dis.readUTF();
                    addrList.addCompactAddress(str);
                }
                components.setExtendedInfo(addrList);
            }
        }
    }
    /**
     * Equality is not the same as sameness
     * @param l the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */
    public boolean sameAreaAs(NavLocation l) {
        // Ignores latitude and longitude, unlike equals. Throws NullPointerException when l is
        // null.
        return (l.areaName.equals(this.areaName)) && (l.components.isSameAs(this.components));
    }
    /**
     * Equality is not the same as sameness
     *
     * @param o the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj <br> argument; <code>false</code> otherwise.
     */
    public boolean equals(final Object o) {
        // Comparing with getClass means a subclass instance never equals a NavLocation, which
        // keeps equals symmetric.
        if (o == null || o.getClass().equals(getClass()) == false) {
            return false;
        }

        NavLocation navLocationCompared = (NavLocation) o;
        // Coordinates are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ.
        // Elevation and tile indices are not compared.
        return navLocationCompared.components.equals(components)
               && navLocationCompared.areaName.equals(areaName)
               && Double.doubleToLongBits(navLocationCompared.latitude) == Double.doubleToLongBits(latitude)
               && Double.doubleToLongBits(navLocationCompared.longitude) == Double.doubleToLongBits(longitude);
    }


    public boolean differsFrom(final NavLocation _location) {
        // The area name only counts when this location has one: with "" here and "Home" on the
        // other side, only the components decide. Both checks ignore case.
        return (areaName.length() != 0 && !_location.areaName.equalsIgnoreCase(areaName)) || _location.components.isDifferentIgnoreCase(components);
    }


    /**
     * Get the address represented by this NavLocation.
     *
     * @return The address of the area described, or an empty string if not set.
     */
    public String getAddress() {
        return components.getAddress();
    }

    /**
     * Get the airport code for this NavLocation.
     *
     * @return The airport code, for an area of type <code>AIRPORT</code>.
     */
    public String getAirport() {
        return components.getAirport();
    }

    /**
     * Get the name of the area represented by this NavLocation.
     *
     * @return The name of the area, or an empty string if not set.
     */
    public String getAreaName() {
        return areaName;
    }

    /**
     * Get the city described by this NavLocation.
     *
     * @return The city name, or an empty string if not set.
     */
    public String getCity() {
        return components.getCity();
    }

    /**
     * Get the country described by this NavLocation.
     *
     * @return The name or abbreviation of the country, or an empty string if not set.
     */
    public String getCountry() {
        return components.getCountry();
    }

    /**
     * Get the county described by this NavLocation.
     *
     * @return The county name, or an empty string if not set.
     */
    public String getCounty() {
        return components.getCounty();
    }

    /**
     * Get the cross street described by this NavLocation. Applies to intersections.
     *
     * @return The second cross street name, or an empty string if not set.
     */
    public String getCrossStreet() {
        return components.getStreet2();
    }

    /**
     * Get the free-form address represented by this NavLocation.
     *
     * @return The free-form address, or an empty string if not set.
     */
    public String getFreeform() {
        return components.getFreeform();
    }

    /**
     * Get the latitude represented by this NavLocation.
     *
     * @return The latitude of the location described, or  <code>&#45;999</code> if not set.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Get the longitude represented by this NavLocation.
     *
     * @return The longitude of the location described, or <code>&#45;999</code> if not set.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Get the postal code described by this NavLocation.
     *
     * @return The postal code, or an empty string if not set.
     */
    public String getPostalCode() {
        return components.getPostal();
    }

    /**
     * Get the state described by this NavLocation.
     *
     * @return The state name or abbreviation, or an empty string if not set.
     */
    public String getState() {
        return components.getState();
    }

    /**
     * Get the street name of the area described by this NavLocation. Applies to locations of type <code>
     * ADDRESS</code>.
     *
     * @return The street name, or an empty string if not set.
     */
    public String getStreet() {
        return components.getStreet1();
    }

    /**
     * Get the type of this NavLocation.
     *
     * @return One of the type constants of this class.
     */
    public int getType() {
        return components.getType();
    }

    /**
     * Get the hash code value for this NavLocation object.
     *
     * @return The computed hash code value.
     */
    public int hashCode() {

        // Each step is result = 37 * result + value over the same components fields that serialize
        // writes. For example, the first step for ADDRESS gives 37 * 8 + 1 = 297.
        int result = 8;

        result = 37 * result + components.getType();
        result = 37 * result + areaName.hashCode();
        result = 37 * result + components.getAddress().hashCode();
        result = 37 * result + components.getStreet1().hashCode();
        result = 37 * result + components.getStreet2().hashCode();
        result = 37 * result + components.getCity().hashCode();
        result = 37 * result + components.getCounty().hashCode();
        result = 37 * result + components.getState().hashCode();
        result = 37 * result + components.getPostal().hashCode();
        result = 37 * result + components.getCountry().hashCode();
        result = 37 * result + components.getAirport().hashCode();

        // Folds the 64-bit pattern into an int by XOR of its high and low halves, the same value
        // Double.hashCode gives.
        long code = Double.doubleToLongBits(latitude);
        result = 37 * result + (((int) (code ^ (code >>> 32))));

        code = Double.doubleToLongBits(longitude);
        return 37 * result + (((int) (code ^ (code >>> 32))));
    }


    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public int getTileZ() {
        return tileZ;
    }

    /**
     * Only components, area name and coordinates are carried over. Elevation, tile indices and
     * metadata keep the defaults of the no-argument constructor.
     */
    public synchronized NavLocation copy() {
        NavLocation locationCopy = new NavLocation();

        locationCopy.components = components.copy();
        locationCopy.areaName = areaName;
        locationCopy.latitude = latitude;
        locationCopy.longitude = longitude;

        return locationCopy;
    }

    /**
     * Sets the location to a location available from clicking on a map.
     */
    public void setMapPoint() {
        // clear() runs before the type is set, so no earlier address fields or coordinates remain.
        clear();
        components.setType(MAP_POINT);
    }

    /**
     * Sets the location to a location in a route.
     */
    public void setRoutePoint() {
        clear();
        components.setType(ROUTE_POINT);
    }

    /**
     * Sets the location to a location within a specified distance in my direction of movement.
     */
    public void setInMyDirection() {
        clear();
        components.setType(IN_MY_DIRECTION);
    }

    /**
     * Sets the location to a location in Saved Location.
     */
    public void setSavedLocation() {
       clear();
       components.setType(SAVED_LOCATION);
    }

    public BoundingBox2 getMetadata() {
        return metadata;
    }

    /**
     * Returns the live object, so changes made through it alter this location.
     */
    public PostalAddress getComponents() {
        return components;
    }

    /**
     * Always writes CURRENT_VERSION, even for data read from a version 1 record. writeUTF throws
     * NullPointerException for a null string and UTFDataFormatException above 65535 encoded bytes,
     * so every string field must be non-null and within that limit.
     */
    public void serialize(final DataOutputStream dos) throws IOException {

        dos.writeInt(CURRENT_VERSION);
        dos.writeInt(components.getType());
        dos.writeUTF(areaName);
        dos.writeUTF(components.getAddress());
        dos.writeUTF(components.getStreet1());
        dos.writeUTF(components.getStreet2());
        dos.writeUTF(components.getCity());
        dos.writeUTF(components.getCounty());
        dos.writeUTF(components.getState());
        dos.writeUTF(components.getPostal());
        dos.writeUTF(components.getCountry());
        dos.writeUTF(components.getAirport());
        dos.writeDouble(latitude);
        dos.writeDouble(longitude);
        dos.writeUTF(components.getFreeform());
        dos.writeDouble(elevation);
        dos.writeInt(tileX);
        dos.writeInt(tileY);
        dos.writeInt(tileZ);
        // The count is written even when it is zero, because deserialize always reads it.
        dos.writeInt(components.getCoordinates() == null ? 0 :components.getCoordinates().getExtendedAddressCount());
        if(components.getCoordinates() != null && components.getCoordinates().getExtendedAddressCount() > 0)
            for(int x = 0; x < components.getCoordinates().getExtendedAddressCount(); x++)
                dos.writeUTF(components.getCoordinates().getExtendedAddress(x));

        // Written as 0 when absent. The header follows only for a positive count, mirroring
        // deserialize.
        dos.writeInt(components.getExtendedInfo() == null ? 0 :components.getExtendedInfo().getCompactAddressCount());
        if(components.getExtendedInfo() != null && components.getExtendedInfo().getCompactAddressCount() > 0){
            dos.writeUTF(components.getExtendedInfo().getName());
            for(int x = 0; x < components.getExtendedInfo().getCompactAddressCount(); x++)
                dos.writeUTF(components.getExtendedInfo().getCompactAddress(x));
        }

    }


    /**
     * Changes only the address text; the type and all other fields stay as they are.
     */
    public void setAddress(final String _address) {
        components.setAddress(StringUtil2.emptyIfNull(_address));
    }

    /**
     * <p>
     * Sets the type of this NavLocation object to <code>ADDRESS</code> and sets its properties.
     * </p>
     *
     * @param _areaName A name to describe the location. May be <code>null</code>.
     * @param _address  The address, which can be a full or an incomplete address. May be <code>null</code>.
     * @param _street   The street name, may be <code>null</code>.
     * @param _city     The city name, may be <code>null</code>.
     * @param _county   The county name, may be <code>null</code>.
     * @param _state    The state name, may be <code>null</code>.
     * @param _postal   The postal code, may be <code>null</code>.
     * @param _country  The country name, may be <code>null</code>.
     */
    public void setAddress(final String _areaName, final String _address,
                           final String _street, final String _city,
                           final String _county, final String _state,
                           final String _postal, final String _country) {
        // Fields not named in the parameters, such as the cross street, the airport code and the
        // coordinates, stay as clear() left them.
        clear();
        components.setType(ADDRESS);
        areaName = StringUtil2.emptyIfNull(_areaName);
        components.setAddress(StringUtil2.emptyIfNull(_address));
        components.setStreet1(StringUtil2.emptyIfNull(_street));
        components.setCity(StringUtil2.emptyIfNull(_city));
        components.setCounty(StringUtil2.emptyIfNull(_county));
        components.setState(StringUtil2.emptyIfNull(_state));
        components.setPostal(StringUtil2.emptyIfNull(_postal));
        components.setCountry(StringUtil2.emptyIfNull(_country));
    }

    /**
     * <p>
     * Sets the type of this NavLocation object to <code>ADDRESS</code> and sets its properties.
     * </p>
     * Use this to set the address and its coordinates.
     *
     * @param _areaName A name to describe the location. May be <code>null</code>.
     * @param _address  The address, which can be a full or an incomplete address. May be <code>null</code>.
     * @param _street   The street name, may be <code>null</code>.
     * @param _city     The city name, may be <code>null</code>.
     * @param _county   The county name, may be <code>null</code>.
     * @param _state    The state name, may be <code>null</code>.
     * @param _postal   The postal code, may be <code>null</code>.
     * @param _country  The country name, may be <code>null</code>.
     */
    public void setAddress(final String _areaName, final String _address,
                           final String _street, final String _city,
                           final String _county, final String _state,
                           final String _postal, final String _country,
                           final double latitude, final double longitude) {
        // Coordinates are assigned after clear(), which would otherwise reset them to -999.
        clear();
        components.setType(ADDRESS);
        areaName = StringUtil2.emptyIfNull(_areaName);
        components.setAddress(StringUtil2.emptyIfNull(_address));
        components.setStreet1(StringUtil2.emptyIfNull(_street));
        components.setCity(StringUtil2.emptyIfNull(_city));
        components.setCounty(StringUtil2.emptyIfNull(_county));
        components.setState(StringUtil2.emptyIfNull(_state));
        components.setPostal(StringUtil2.emptyIfNull(_postal));
        components.setCountry(StringUtil2.emptyIfNull(_country));
        this.latitude = latitude;
        this.longitude = longitude;
    }


    /**
     * Null is rejected, but an empty code is stored without changing the type.
     */
    public void setAirport(final String airportCode) {
        if (airportCode == null) {
            throw new IllegalArgumentException("airportCode is null");
        }

        components.setAirport(StringUtil2.emptyIfNull(airportCode));
        if (airportCode.length() > 0) {
            components.setType(AIRPORT);
        }
    }

    /**
     * <p>
     * Sets the type of this NavLocation object to <code>AIRPORT</code> and sets its properties.
     * </p>
     *
     * @param _airportCode The airport code, such as "LGA".
     * @param _areaName    A name to describe the location, such as "LaGuardia Airport".
     */
    public void setAirport(final String _airportCode,
                           final String _areaName) {
        if (_airportCode == null) {
            throw new IllegalArgumentException("airportCode is null");
        }
        // Replaces all earlier fields; only the type, airport code and area name are set
        // afterwards.
        clear();
        components.setType(AIRPORT);
        components.setAirport(_airportCode);
        areaName = StringUtil2.emptyIfNull(_areaName);
    }

    /**
     * <p>
     * Sets the type of this NavLocation object to <code>AIRPORT</code> and sets its properties.
     * </p>
     * <p/>
     * The following example will be created, <code>nl</code>:
     * <pre><code>
     * nl.setAirport("LGA", "LaGuardia Airport", "New York", "NY", "US", 0, 0);
     * </code></pre>
     *
     * @param _airportCode The airport code, such as "LGA".
     * @param _areaName    A name to describe the location, such as "LaGuardia Airport".
     * @param _city        The city name, may be <code>null</code>.
     * @param _state       The state name, may be <code>null</code>.
     * @param _country     The country name, may be <code>null</code>.
     * @param _latitude    The latitude.
     * @param _longitude   The longitude.
     */
    public void setAirport(final String _airportCode,
                           final String _areaName,
                           final String _city,
                           final String _state,
                           final String _country,
                           final double _latitude,
                           final double _longitude) {
        if (_airportCode == null) {
            throw new IllegalArgumentException("airportCode is null");
        }
        // Every field not passed here is reset by clear() before these assignments.
        clear();
        components.setType(AIRPORT);
        components.setAirport(_airportCode);
        areaName = StringUtil2.emptyIfNull(_areaName);
        components.setCity(StringUtil2.emptyIfNull(_city));
        components.setState(StringUtil2.emptyIfNull(_state));
        components.setCountry(StringUtil2.emptyIfNull(_country));
        latitude = _latitude;
        longitude = _longitude;
    }

    public void setAreaName(final String _areaName) {
        areaName = StringUtil2.emptyIfNull(_areaName);
    }

    public void setCity(final String _city) {
        components.setCity(StringUtil2.emptyIfNull(_city));
    }

    public void setCountry(final String _country) {
        components.setCountry(StringUtil2.emptyIfNull(_country));
    }

    public void setCounty(final String _county) {
        components.setCounty(StringUtil2.emptyIfNull(_county));
    }

    public void setCrossStreet(final String _crossStreet) {
        components.setStreet2(StringUtil2.emptyIfNull(_crossStreet));
    }

    /**
     * Resets every field, including country and area name, before storing the text, so callers
     * that set a country must do so afterwards.
     */
    public void setFreeform(final String _freeform) {
        clear();
        components.setType(FREE_FORM);
        components.setFreeform(StringUtil2.emptyIfNull(_freeform));
    }

    /**
     * <p>
     * Set the type of this NavLocation object to <code>INTERSECTION</code> and sets its properties.
     * </p>
     *
     * @param _street1 The first street in the intersection.
     * @param _street2 The second street in the intersection.
     * @param _city    The city name, may be <code>null</code>.
     * @param _county  The county name, may be <code>null</code>.
     * @param _state   The state name, may be <code>null</code>.
     * @param _postal  The postal code, may be <code>null</code>.
     * @param _country The country name, may be <code>null</code>.
     */
    public void setIntersection(final String _street1, final String _street2,
                                final String _city, final String _county,
                                final String _state, final String _postal,
                                final String _country) {
        // Only the two streets are required; the area fields accept null.
        if (_street1 == null) {
            throw new IllegalArgumentException("street1 is null");
        }
        if (_street2 == null) {
            throw new IllegalArgumentException("street2 is null");
        }
        clear();
        components.setType(INTERSECTION);
        components.setStreet1(_street1);
        components.setStreet2(_street2);
        components.setCity(StringUtil2.emptyIfNull(_city));
        components.setCounty(StringUtil2.emptyIfNull(_county));
        components.setState(StringUtil2.emptyIfNull(_state));
        components.setPostal(StringUtil2.emptyIfNull(_postal));
        components.setCountry(StringUtil2.emptyIfNull(_country));
    }

    /**
     * <p>
     * Sets the type of this NavLocation object to <code>INTERSECTION</code> and sets the latitude and longitude
     * properties.
     * </p>
     *
     * @param _street1    The first street in the intersection.
     * @param _street2    The second street the intersection.
     * @param _city       The city name.
     * @param _county     The county name.
     * @param _state      The state name.
     * @param _postal     The postal code.
     * @param _country    The country name.
     * @param _latitude   The latitude.
     * @param _longitude  The longitude.
     */
    public void setIntersection(final String _street1, final String _street2,
                                final String _city, final String _county,
                                final String _state, final String _postal,
                                final String _country, final double _latitude,
                                final double _longitude) {
        // The delegated call clears the coordinates, so they are assigned afterwards.
        setIntersection(_street1, _street2, _city, _county, _state, _postal, _country);
        latitude = _latitude;
        longitude = _longitude;
    }

    /**
     * <p>
     * Sets the type of this NavLocation object to <code>LAT_LON</code> and sets the latitude and longitude properties.
     * </p>
     *
     * @param _latitude  The latitude.
     * @param _longitude The longitude.
     */
    public void setLatLon(final double _latitude, final double _longitude) {

        // All address fields are cleared, leaving the coordinates as the only position data.
        clear();
        components.setType(LAT_LON);
        latitude = _latitude;
        longitude = _longitude;
    }


    /**
     * <p>
     * Sets the latitude of this NavLocation object.
     * </p>
     *
     * @param _latitude  The latitude.
     */
    public void setLatitude(final double _latitude) {
        // Changes only the coordinate; the type and address fields stay as they are.
        latitude = _latitude;
    }

    /**
     * <p>
     * Sets the longitude of this NavLocation object.
     * </p>
     *
     * @param _longitude  The longitude.
     */
    public void setLongitude(final double _longitude) {
        longitude = _longitude;
    }

    /**
     * Sets the location to the GPS location.
     */
    public void setMyGPS() {
        // Coordinates are reset to -999; only the type marks this as the GPS location.
        clear();
        components.setType(MY_GPS);
    }


    public void setPostal(final String _postal) {
        components.setPostal(StringUtil2.emptyIfNull(_postal));
    }

    public void setState(final String _state) {
        components.setState(StringUtil2.emptyIfNull(_state));
    }

    public void setStreet(final String _street) {
        components.setStreet1(StringUtil2.emptyIfNull(_street));
    }

    public void setTx(final int _tileX) {
        tileX = _tileX;
    }

    public void setTy(final int _tileY) {
        tileY = _tileY;
    }

    /**
     * No range check is made, so any int is stored, not only the constants above.
     */
    public void setType(final int _type) {
        components.setType(_type);
    }

    public void setTz(final int _tileZ) {
        tileZ = _tileZ;
    }

    public String toString() {
        // Every field is followed by a space, including the last one; unset coordinates print as
        // -999.0.
        return new StringBuffer().append(areaName).append(" ").append(components.getAddress()).append(" ").append(components.getStreet1()).append(" ")
                .append(components.getStreet2()).append(" ").append(components.getCity()).append(" ").append(components.getCounty()).append(" ")
                .append(components.getState()).append(" ").append(components.getPostal()).append(" ").append(components.getCountry()).append(" ")
                .append(latitude).append(" ").append(longitude).append(" ").append(components.getFreeform()).append(" ").append(components.getType())
                .append(" ").append(components.getAirport()).append(" ").toString();
    }

    /**
     * Unlike setLatLon, this keeps the type and the address fields.
     */
    public void updateLatLon(final double _latitude, final double _longitude) {
        latitude = _latitude;
        longitude = _longitude;
    }

}
