package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.PointData;


/**
 * An Origin object holds a set of data describing an origin.
 * 
 */
public class Origin {

    private static final int HASH_SEED_A = 68;

    private static final int HASH_SEED_B = 3;

    private GpsData2 gps;

    private PointData point;

    /**
     * Street and Address as a single string
     */
    private String streetAddress;

    /**
     * A string, naming a street.
     */
    private String street;

    public Origin() {
    }

    /**
     * Parses an &lt;origin&gt; template element into a newly created
     * <code>Origin</code>.
     * 
     * @param parent
     *            The &lt;origin&gt; element
     * 
     * @return The newly created Origin instance or null if no parent element
     *         provided
     */
    public static Origin parse(XmlNode parent) {

        // Returns null only for a null parent, and any absent child or attribute is simply passed
        // on.
        if (parent == null) {
            return null;
        }

        Origin origin = new Origin();

        // The child lookups go to GpsData2.parse and PointData.fromXml unchecked, so those methods
        // decide what an absent child yields.
        String gpsName = "gps";
        XmlNode elOrigin = null;
        elOrigin = ElementUtil.getChild(parent, gpsName);
        origin.setGps(GpsData2.parse(elOrigin));

        String pointName = "point";
        XmlNode pointEl = null;
        pointEl = ElementUtil.getChild(parent, pointName);
        origin.setPoint(PointData.fromXml(pointEl));

        // "sa" holds the combined street address and "str" the street alone, and toElement and
        // toXml use the same names, so change all three together.
        String streetAddressName = "sa";
        String address = ElementUtil.getString(parent, streetAddressName);
        origin.setStreetAddress(address);

        String streetName = "str";
        address = ElementUtil.getString(parent, streetName);
        origin.setStreet(address);

        return origin;
    }

    /**
     * This method provides access to a <code>GpsData2</code> representing the
     * origin.
     * 
     * @return The GPS data of the origin, or null if not set.
     * @see GpsData2
     */
    public GpsData2 getGps() {
        return gps;
    }

    /**
     * The street and address of the origin, formatted as a single string.
     * 
     * @param streetAddress
     *            A single string describing the origin.
     */
    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    /**
     * This method sets the origin to a point.
     * 
     * @param point
     *            A <code>PointData</code> describing the origin.
     * @see PointData
     */
    public void setPoint(PointData point) {
        this.point = point;
    }

    /**
     * This method sets the origin to a <code>GpsData2</code>.
     * 
     * @param gps
     *            A <code>GpsData2</code> describing the origin.
     */
    public void setGps(GpsData2 gps) {
        this.gps = gps;
    }

    /**
     * This method provides access to a <code>PointData</code> describing the
     * origin.
     * 
     * @return A <code>PointData</code> describing the origin.
     * @see PointData
     */
    public PointData getPoint() {
        return point;
    }

    /**
     * The street of the origin, as a string.
     * 
     * @param street
     *            The street name of the origin
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returns the street and address of the origin as a string.
     * 
     * @return A string describing the origin
     */
    public String getStreetAddress() {
        return streetAddress;
    }

    /**
     * Returns the street of the origin
     * 
     * @return The street name of the origin
     */
    public String getStreet() {
        return street;
    }

    /**
     * Generates an &lt;origin&gt; <code>XmlNode</code> from an Origin.
     * 
     * @return An &lt;origin&gt; <code>XmlNode</code>.
     */
    public XmlNode toElement() {

        // Writes the gps child, then the point child, then the sa and str attributes, skipping any
        // that are null.
        String rootName = "origin";
        XmlNode elOrigin = new XmlNode(rootName);

        if (null != gps) {
            elOrigin.addChild(gps.toPacket());
        }
        if (null != point) {
            elOrigin.addChild(point.toNode());
        }

        String name = "sa";
        // A null string is left out here, while toXml writes it as an empty element.
        if (streetAddress != null) {
            ElementUtil.setString(elOrigin, name, streetAddress);
        }
        name = "str";
        if (street != null)
            ElementUtil.setString(elOrigin, name, street);
        return elOrigin;
    }

    /**
     * Returns the Origin in &lt;origin&gt; XML form.
     * 
     * @return The Origin in XML.
     */
    public String toXml() {

        // Built by hand with the values XML-escaped, and sa and str always come before the
        // gps and point XML.
        StringBuffer attString = new StringBuffer();

        attString.append("<origin attribute=\"false\">");

        String attName = "sa";
        String attType = "string";
        String attFlag = "true";
        if (streetAddress != null) {
            attString.append("<").append(attName).append(" attribute=\"")
                    .append(attFlag).append("\" type=\"").append(attType)
                    .append("\">").append(Address2.escapeXml(streetAddress)).append("</").append(
                            attName).append(">");
        } else {
            // A null value still yields an empty element. With both strings null the output starts
            // <origin attribute="false"><sa attribute="true" type="string"></sa><str
            // attribute="true" type="string"></str>.
            attString.append("<").append(attName).append(" attribute=\"")
                    .append(attFlag).append("\" type=\"").append(attType)
                    .append("\">").append("").append("</").append(attName)
                    .append(">");
        }
        attName = "str";
        attType = "string";
        attFlag = "true";
        if (street != null) {
            attString.append("<").append(attName).append(" attribute=\"")
                    .append(attFlag).append("\" type=\"").append(attType)
                    .append("\">").append(Address2.escapeXml(street)).append("</").append(attName)
                    .append(">");
        } else {
            attString.append("<").append(attName).append(" attribute=\"")
                    .append(attFlag).append("\" type=\"").append(attType)
                    .append("\">").append("").append("</").append(attName)
                    .append(">");
        }

        // The gps and point XML come last, after the string elements, the opposite of the order in
        // toElement.
        if (null != gps) {
            attString.append(this.gps.toXml());
        }
        if (null != point) {
            attString.append(point.toXmlString());
        }
        attString.append("</origin>");
        return attString.toString();
    }

}
