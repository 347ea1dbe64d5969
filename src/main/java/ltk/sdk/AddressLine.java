/*
 * Holds one text value for an address line and converts it between an XmlNode bundle and an XML
 * string. fromBundle reads the "text" child, and toBundle writes it back only when it is non-null.
 * toXml always emits a text element: it is empty when text is null and is passed through
 * Address2.escapeXml otherwise.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class AddressLine {

    private static final int MODE_A = 2;
    private static final int MODE_B = 1;
    private String text;

    public AddressLine() {
    }

    /**
     * Returns null for a null bundle instead of an empty instance.
     */
    public static AddressLine fromBundle(XmlNode bundle) {
        if (bundle == null) {
            return null;
        }

        AddressLine instance = new AddressLine();

        instance.setText(ElementUtil.getString(bundle, "text"));
        return instance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public XmlNode toBundle() {
        XmlNode bundle = new XmlNode("address-line");

        if (text != null) {
            ElementUtil.setString(bundle, "text", text);
        }

        return bundle;
    }
    
    public String toXml() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("<address-line attribute=\"false\">");

        if (text != null) {
            buffer.append("<text attribute=\"true\" type=\"string\">").append(Address2.escapeXml(text)).append("</text>");
        } else {
            buffer.append("<text attribute=\"true\" type=\"string\">").append("").append("</text>");
        }
        buffer.append("</address-line>");

        return buffer.toString();
    }
}
