/*
 * Holds the five string parts of a phone number (area code, country code, extension, kind and
 * number) and converts them to and from XML. parse builds a new instance from a node's named
 * values, toElement builds a "phone" node, and toXml writes a "phone" string directly. toElement
 * and toXml treat nulls differently: the node leaves null parts out, while the string always
 * writes all five tags and writes a null part as an empty tag.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 *
 * The <code>PhoneNumber</code> class represents a PhoneNumber object
 */
public class PhoneNumber {
    /**
     * All five parts start null; the setters store values as given, with no checks or trimming.
     */
    private String areaCode;
    private String countryCode;
    private String extension;
    private String kind;
    private String number;
    private static final int CODE_A = 0x46;
    private static final int CODE_B = 0x1F;

    public PhoneNumber() {
        super();
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Parse an element into PhoneNumber
     */
    public static PhoneNumber parse(XmlNode elmt) {
        // A null node gives null rather than an empty PhoneNumber.
        if (elmt == null) {
            return null;
        }
        PhoneNumber number = new PhoneNumber();
        // Each part is read by name with null passed as the default, so a part the node lacks can
        // stay null and is then left out again by toElement.
        number.setAreaCode(ElementUtil.getString(elmt, "area", null));
        number.setCountryCode(ElementUtil.getString(elmt, "country", null));
        number.setExtension(ElementUtil.getString(elmt, "ext", null));
        number.setKind(ElementUtil.getString(elmt, "kind", null));
        number.setNumber(ElementUtil.getString(elmt, "number", null));
        return number;
    }

    /**
     * Get an element from this PhoneNumber object
     */
    public XmlNode toElement() {
        // Only non-null parts become values of the node, so a number built by the no-argument
        // constructor yields a bare "phone" node.
        XmlNode elmt = new XmlNode("phone");
        if (this.areaCode != null) {
            ElementUtil.setString(elmt, "area", this.areaCode);
        }
        if (this.countryCode != null) {
            ElementUtil.setString(elmt, "country", this.countryCode);
        }
        if (this.extension != null) {
            ElementUtil.setString(elmt, "ext", this.extension);
        }
        if (this.kind != null) {
            ElementUtil.setString(elmt, "kind", this.kind);
        }
        if (this.number != null) {
            ElementUtil.setString(elmt, "number", this.number);
        }
        return elmt;
    }

    /**
     * Get an xml string for this PhoneNumber object only
     */
    public String toXml() {
        StringBuffer sb = new StringBuffer();
        // Tags always come in the order area, country, ext, kind, number. With only number set to
        // "555", four empty tags are written first and the string ends with the number tag holding
        // 555 and then the closing phone tag. Values are appended as they stand.
        sb.append("<phone attribute=\"false\">");
        if (areaCode != null) {
            sb.append("<area attribute=\"true\" type=\"string\">").append(areaCode).append("</area>");
        } else {
            sb.append("<area attribute=\"true\" type=\"string\">").append("").append("</area>");
        }

        if (countryCode != null) {
            sb.append("<country attribute=\"true\" type=\"string\">").append(countryCode).append("</country>");
        } else {
            sb.append("<country attribute=\"true\" type=\"string\">").append("").append("</country>");
        }

        if (extension != null) {
            sb.append("<ext attribute=\"true\" type=\"string\">").append(extension).append("</ext>");
        } else {
            sb.append("<ext attribute=\"true\" type=\"string\">").append("").append("</ext>");
        }

        if (kind != null) {
            sb.append("<kind attribute=\"true\" type=\"string\">").append(kind).append("</kind>");
        } else {
            sb.append("<kind attribute=\"true\" type=\"string\">").append("").append("</kind>");
        }

        if (number != null) {
            sb.append("<number attribute=\"true\" type=\"string\">").append(number).append("</number>");
        } else {
            sb.append("<number attribute=\"true\" type=\"string\">").append("").append("</number>");
        }

        sb.append("</phone>");
        return sb.toString();
    }
}
