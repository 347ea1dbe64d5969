package com.jalnetec.nb.internal.data;

import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The "address" element of a location: the attributes {@link SearchDataCodec#toAddressXml} writes
 * (sa, str, xstr, city, county, state, postal, country, airport), and the address-line texts of
 * its compact-address and extended-address children.
 */
public class AddressData {

    public String address;
    public String street;
    public String crossStreet;
    public String city;
    public String county;
    public String state;
    public String postal;
    public String country;
    public String airport;
    /** The name of the compact address lines. */
    public String compactAddressInfo = "";
    public Vector compactAddressLines = new Vector();
    public Vector extendedAddressLines = new Vector();

    private NavLocation location;

    /**
     * Reads an address element; a missing element gives empty parts.
     */
    public AddressData(XmlNode node) {
        address = text(node, "sa");
        street = text(node, "str");
        crossStreet = text(node, "xstr");
        city = text(node, "city");
        county = text(node, "county");
        state = text(node, "state");
        postal = text(node, "postal");
        country = text(node, "country");
        airport = text(node, "airport");
        if (node != null) {
            readLines(ElementUtil.getChild(node, "compact-address"), compactAddressLines);
            readLines(ElementUtil.getChild(node, "extended-address"), extendedAddressLines);
        }
    }

    /**
     * The address of a location, to be written with {@link #toXmlNode()}.
     */
    public AddressData(NavLocation location) {
        this.location = location;
    }

    public XmlNode toXmlNode() {
        return SearchDataCodec.toAddressXml(location);
    }

    private static String text(XmlNode node, String name) {
        return node == null ? "" : ElementUtil.getString(node, name, "");
    }

    private static void readLines(XmlNode list, Vector lines) {
        if (list == null) {
            return;
        }
        for (Enumeration e = list.getChildren("address-line"); e.hasMoreElements();) {
            lines.addElement(ElementUtil.getString((XmlNode) e.nextElement(), "text", ""));
        }
    }
}
