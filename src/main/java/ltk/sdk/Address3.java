package ltk.sdk;

/**
 * Adds name, street, city and postal code to AddressBase. All four start null, and the setters
 * store whatever is passed, null included, without checks.
 */
public class Address3 extends AddressBase {

    private String name;
    private String street;
    private String city;
    private String postalCode;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Returns the street.
     * 
     * @return String street
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the street.
     * 
     * @param street
     *            the street.
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returns the city.
     * 
     * @return String city
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the city.
     * 
     * @param city
     *            the city.
     */
    public void setCity(String city) {
        this.city = city;
    }


    /**
     * Returns the postalCode.
     * 
     * @return String postalCode
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the postalCode.
     * 
     * @param postalCode
     *            the postalCode.
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

}
