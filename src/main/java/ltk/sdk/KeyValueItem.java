package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * A plain key and value, as sent in the content of a place search.
 */
public class KeyValueItem {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The item of a "pair" element (string attributes key and value). */
    public static KeyValueItem fromDocument(XmlNode element) {
        KeyValueItem item = new KeyValueItem();
        item.setKey(ElementUtil.getString(element, "key"));
        item.setValue(ElementUtil.getString(element, "value"));
        return item;
    }

    /** The item as a "pair" element. */
    public XmlNode toDocument() {
        XmlNode pair = new XmlNode("pair");
        ElementUtil.setString(pair, "key", key);
        ElementUtil.setString(pair, "value", value);
        return pair;
    }

    /** The item as text with attribute and type markers, as the other elements write it. */
    public String toXml() {
        return "<pair attribute=\"false\"><key attribute=\"true\" type=\"string\">" + (key == null ? null : Address2.escapeXml(key))
                + "</key><value attribute=\"true\" type=\"string\">" + (value == null ? null : Address2.escapeXml(value)) + "</value></pair>";
    }
}
