/*
 * Maps an address record between an XML node tree, Java fields and an XML text string. fromElement
 * reads each string child by tag name and hands the compact-address and extended-address children
 * to those classes' own fromElement. toElement writes the reverse using the same tag names and
 * skips null fields. toXmlString builds text on its own, with different rules for nulls and child
 * order, and passes each string value through escapeXml. The fields are plain mutable state set
 * through setters, so an instance can be filled by hand or by fromElement before it is serialised.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class Address2 {
	private static final int FIRST_FLAG = 1;
    private static final int MASK_VALUE = 0xfff;
    private String airport;
    private String city;
    private CompactAddress compactAddress;
    private String country;
    private String countryName;
    private String county;
    private ExtendedAddress extendedAddress;
    private String freeform;
    private String postal;
    private String sa;
    private String state;
    private String str;
    private String type;
    private String xstr;
    
    public Address2() {
    }
    
    /**
     * Returns null for a null node rather than an empty Address2. Every string field is read with
     * a null default, so a missing child tag leaves that field null, and toElement then omits that
     * tag again. The two nested objects are looked up with getChild, and the result goes to their
     * own fromElement whatever it is, so CompactAddress and ExtendedAddress decide what a missing
     * nested tag becomes.
     */
    public static Address2 fromElement(XmlNode element) {
        if (element == null) {
            return null;
        }
        Address2 address = new Address2();

        // One temporary is reused for every read; each value is handed to its setter straight
        // away, so nothing carries over from one field to the next.
        String sTemp = null;

        sTemp = ElementUtil.getString(element, "airport", null);
    	address.setAirport(sTemp);
        sTemp = ElementUtil.getString(element, "city", null);
    	address.setCity(sTemp);
		// The tag name looked up here must match the root tag that CompactAddress.toElement
		// writes, or a toElement/fromElement round trip loses the nested object.
		XmlNode childElement = ElementUtil.getChild(element, "compact-address");
		CompactAddress subObj = CompactAddress.fromElement(childElement);
		address.setCompactAddress(subObj);
        sTemp = ElementUtil.getString(element, "country", null);
    	address.setCountry(sTemp);
        sTemp = ElementUtil.getString(element, "country-name", null);
    	address.setCountryName(sTemp);
        sTemp = ElementUtil.getString(element, "county", null);
    	address.setCounty(sTemp);
		// Same rule as the compact address: this name must agree with the root tag that
		// ExtendedAddress.toElement produces.
		XmlNode childElement1 = ElementUtil.getChild(element, "extended-address");
		ExtendedAddress subObj1 = ExtendedAddress.fromElement(childElement1);
		address.setExtendedAddress(subObj1);
        sTemp = ElementUtil.getString(element, "freeform", null);
    	address.setFreeform(sTemp);
        sTemp = ElementUtil.getString(element, "postal", null);
    	address.setPostal(sTemp);
        sTemp = ElementUtil.getString(element, "sa", null);
    	address.setSa(sTemp);
        sTemp = ElementUtil.getString(element, "state", null);
    	address.setState(sTemp);
        sTemp = ElementUtil.getString(element, "str", null);
    	address.setStr(sTemp);
        sTemp = ElementUtil.getString(element, "type", null);
    	address.setType(sTemp);
        sTemp = ElementUtil.getString(element, "xstr", null);
    	address.setXstr(sTemp);
        
        return address;
    }
    public String getAirport() {
        return airport;
    }
    public void setAirport(String airport) {
        this.airport = airport;
    }
    public void setExtendedAddress(ExtendedAddress extendedAddress) {
        this.extendedAddress = extendedAddress;
    }
    public void setCompactAddress(CompactAddress compactAddress) {
        this.compactAddress = compactAddress;
    }

    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public CompactAddress getCompactAddress() {
        return compactAddress;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getCountry() {
        return country;
    }
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    public String getCountryName() {
        return countryName;
    }
    public void setCounty(String county) {
        this.county = county;
    }
    public String getCounty() {
        return county;
    }
    public void setFreeform(String freeform) {
        this.freeform = freeform;
    }
    public ExtendedAddress getExtendedAddress() {
        return extendedAddress;
    }
    public void setPostal(String postal) {
        this.postal = postal;
    }
    public String getFreeform() {
        return freeform;
    }
    public void setSa(String sa) {
        this.sa = sa;
    }
    public String getPostal() {
        return postal;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getSa() {
        return sa;
    }
    public void setStr(String str) {
        this.str = str;
    }
    public String getState() {
        return state;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getStr() {
        return str;
    }
    public void setXstr(String xstr) {
        this.xstr = xstr;
    }
    public String getType() {
        return type;
    }
    public String getXstr() {
        return xstr;
    }

    /**
     * Builds a node named address that holds only the non-null fields, so an absent field produces
     * no child at all, unlike toXmlString. Children are added in field-declaration order, with the
     * compact and extended subtrees placed among the string children at their alphabetical
     * positions. The tag names here must stay identical to those read in fromElement so that a
     * round trip restores the same values.
     */
    public XmlNode toElement() {
        XmlNode element = new XmlNode("address");
        if (airport != null) {
        	ElementUtil.setString(element, "airport", airport);
        }
        if (city != null) {
        	ElementUtil.setString(element, "city", city);
        }
        // The subtree and its root tag name come entirely from the nested object's own toElement;
        // this method only attaches it.
        if (compactAddress != null) {
        	XmlNode subEle = compactAddress.toElement();
            element.addChild(subEle);
        }
        if (country != null) {
        	ElementUtil.setString(element, "country", country);
        }
        if (countryName != null) {
        	ElementUtil.setString(element, "country-name", countryName);
        }
        if (county != null) {
        	ElementUtil.setString(element, "county", county);
        }
        if (extendedAddress != null) {
        	XmlNode subEle = extendedAddress.toElement();
            element.addChild(subEle);
        }
        if (freeform != null) {
        	ElementUtil.setString(element, "freeform", freeform);
        }
        if (postal != null) {
        	ElementUtil.setString(element, "postal", postal);
        }
        if (sa != null) {
        	ElementUtil.setString(element, "sa", sa);
        }
        if (state != null) {
        	ElementUtil.setString(element, "state", state);
        }
        if (str != null) {
        	ElementUtil.setString(element, "str", str);
        }
        if (type != null) {
        	ElementUtil.setString(element, "type", type);
        }
        if (xstr != null) {
        	ElementUtil.setString(element, "xstr", xstr);
        }

        return element;

    }
    
    /**
     * Produces text on its own, without using toElement. Every one of the twelve string fields is
     * always written, and a null field becomes an empty element such as an empty city tag, so null
     * and the empty string come out identical here. The nested compact and extended addresses are
     * appended only when non-null, and always after all string fields, an order that differs from
     * toElement.
     */
    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
	    // The root carries attribute="false" while every string child carries attribute="true"
	    // type="string"; these markers are fixed literal text, not computed from the data.
	    sb.append("<address attribute=\"false\">");
        if (airport != null) {
            // Only the value is escaped; the tag and its markers are constants. For example, a
            // city of A&B is written as A&amp;B between the city tags.
            sb.append("<airport attribute=\"true\" type=\"string\">").append(escapeXml(airport)).append("</airport>");
        } else {
    	    sb.append("<airport attribute=\"true\" type=\"string\">").append("").append("</airport>");
        }
        if (city != null) {
            sb.append("<city attribute=\"true\" type=\"string\">").append(escapeXml(city)).append("</city>");
        } else {
    	    sb.append("<city attribute=\"true\" type=\"string\">").append("").append("</city>");
        }
        if (country != null) {
            sb.append("<country attribute=\"true\" type=\"string\">").append(escapeXml(country)).append("</country>");
        } else {
    	    sb.append("<country attribute=\"true\" type=\"string\">").append("").append("</country>");
        }
        if (countryName != null) {
            sb.append("<country-name attribute=\"true\" type=\"string\">").append(escapeXml(countryName)).append("</country-name>");
        } else {
    	    sb.append("<country-name attribute=\"true\" type=\"string\">").append("").append("</country-name>");
        }
        if (county != null) {
            sb.append("<county attribute=\"true\" type=\"string\">").append(escapeXml(county)).append("</county>");
        } else {
    	    sb.append("<county attribute=\"true\" type=\"string\">").append("").append("</county>");
        }
        if (freeform != null) {
            sb.append("<freeform attribute=\"true\" type=\"string\">").append(escapeXml(freeform)).append("</freeform>");
        } else {
    	    sb.append("<freeform attribute=\"true\" type=\"string\">").append("").append("</freeform>");
        }
        if (postal != null) {
            sb.append("<postal attribute=\"true\" type=\"string\">").append(escapeXml(postal)).append("</postal>");
        } else {
    	    sb.append("<postal attribute=\"true\" type=\"string\">").append("").append("</postal>");
        }
        if (sa != null) {
            sb.append("<sa attribute=\"true\" type=\"string\">").append(escapeXml(sa)).append("</sa>");
        } else {
    	    sb.append("<sa attribute=\"true\" type=\"string\">").append("").append("</sa>");
        }
        if (state != null) {
            sb.append("<state attribute=\"true\" type=\"string\">").append(escapeXml(state)).append("</state>");
        } else {
    	    sb.append("<state attribute=\"true\" type=\"string\">").append("").append("</state>");
        }
        if (str != null) {
            sb.append("<str attribute=\"true\" type=\"string\">").append(escapeXml(str)).append("</str>");
        } else {
    	    sb.append("<str attribute=\"true\" type=\"string\">").append("").append("</str>");
        }
        if (type != null) {
            sb.append("<type attribute=\"true\" type=\"string\">").append(escapeXml(type)).append("</type>");
        } else {
    	    sb.append("<type attribute=\"true\" type=\"string\">").append("").append("</type>");
        }
        if (xstr != null) {
            sb.append("<xstr attribute=\"true\" type=\"string\">").append(escapeXml(xstr)).append("</xstr>");
        } else {
    	    sb.append("<xstr attribute=\"true\" type=\"string\">").append("").append("</xstr>");
        }
        // Nested objects supply their own text, which is not passed through escapeXml here, so
        // escaping of their values is left to their own toXmlString.
        if (compactAddress != null) {
	        sb.append(compactAddress.toXmlString());
        }
        if (extendedAddress != null) {
	        sb.append(extendedAddress.toXmlString());
        }
		return sb.append("</address>").toString();
	}

    // Escapes XML markup characters so field values cannot alter the document structure.
    static String escapeXml(String value) {
        // A null value throws NullPointerException at value.length(), so callers check for null
        // first, as toXmlString does. The initial capacity equals the input length and grows as
        // entities lengthen the output; for example, the three characters a<b become the six
        // characters a&lt;b.
        StringBuffer escaped = new StringBuffer(value.length());
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            // All five predefined XML entity characters are replaced, covering both quote styles,
            // so the result fits inside element text or an attribute value quoted either way.
            switch (ch) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                // Every other character, including control characters and non-ASCII text, is
                // copied unchanged.
                default: escaped.append(ch);
            }
        }
        return escaped.toString();
    }

}
