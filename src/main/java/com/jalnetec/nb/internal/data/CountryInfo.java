/*
 * Holds a country code and a driving-side marker read from an XML node, and answers whether
 * traffic drives on the right.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class CountryInfo {

    public static final String DRIVING_SIDE_LEFT = "L";
    public static final String DRIVING_SIDE_RIGHT = "R";

    public CountryInfo(XmlNode node) {
        countryCode = ElementUtil.getString(node, "code", null);
        drivingSide = ElementUtil.getString(node, "driving-side", null);
    }

    public boolean isDrivingOnRight() {
        // The constant is the receiver, so a node without a driving-side value gives false instead
        // of throwing, and a lowercase "r" also counts as right.
        return DRIVING_SIDE_RIGHT.equalsIgnoreCase(drivingSide);
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(countryCode).append("(Country code), ").append(drivingSide).append("(Driving side)");
        return buffer.toString();
    }

    private String countryCode;
    private String drivingSide;
}
