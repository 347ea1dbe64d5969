/*
 * Builds a location reply tree by hand, with a name, an address with street, cross street, city
 * and one extended address line, and a point. It then parses the tree with LocationData into a
 * NavLocation and checks each field. The same NavLocation is encoded back with
 * SearchDataCodec.toAddressXml, and the outgoing type, cross street and airport fields are
 * checked.
 */
package com.jalnetec.nb.internal.data;

import static org.junit.Assert.assertEquals;

import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import org.junit.Test;

/** The location replies that reverse geocode and routes rest on, both ways. */
public class LocationDataTest {

    @Test
    public void locationReplyBecomesANavLocationAndAnAddressGoesOutAsItsParts() {
        XmlNode location = new XmlNode("location");
        ElementUtil.setString(location, "name", "Corner");
        XmlNode address = new XmlNode("address");
        ElementUtil.setString(address, "str", "Main St");
        ElementUtil.setString(address, "xstr", "1st Ave");
        ElementUtil.setString(address, "city", "Springfield");
        // extended-address holds a single address-line, which later appears as extended address
        // index 0.
        XmlNode lines = new XmlNode("extended-address");
        XmlNode line = new XmlNode("address-line");
        ElementUtil.setString(line, "text", "Main St & 1st Ave");
        lines.addChild(line);
        address.addChild(lines);
        location.addChild(address);
        XmlNode point = new XmlNode("point");
        ElementUtil.setDouble(point, "lat", 39.8);
        ElementUtil.setDouble(point, "lon", -89.65);
        location.addChild(point);

        NavLocation parsed = new LocationData(location).toLocation();
        // With a cross street present, the parsed type is expected to be INTERSECTION.
        assertEquals(NavLocation.INTERSECTION, parsed.getType());
        assertEquals("Main St", parsed.getStreet());
        assertEquals("1st Ave", parsed.getCrossStreet());
        assertEquals("Springfield", parsed.getCity());
        assertEquals(39.8, parsed.getLatitude(), 0.0);
        assertEquals(-89.65, parsed.getLongitude(), 0.0);
        // The extended line is reached through the components' coordinates, at index 0.
        assertEquals("Main St & 1st Ave", parsed.getComponents().getCoordinates().getExtendedAddress(0));

        // an intersection goes out as "intersect", and its cross street is not sent as the airport
        XmlNode out = SearchDataCodec.toAddressXml(parsed);
        assertEquals("intersect", ElementUtil.getString(out, "type"));
        assertEquals("1st Ave", ElementUtil.getString(out, "xstr"));
        // The absent airport field is expected to read as an empty string.
        assertEquals("", ElementUtil.getString(out, "airport"));
    }
}
