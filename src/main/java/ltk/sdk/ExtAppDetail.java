/*
 * Carries one name-value pair of an external-app template between its XML element and two ways of
 * writing it back: parse reads it, toPayload rebuilds an element node, and toXml builds the markup
 * string directly.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/** The "detail" of an external-app template: a name and its value. */
public class ExtAppDetail {
    private String name;
    private String value;

    /** Null for a null element. */
    public static ExtAppDetail parse(XmlNode element) {
        if (element == null) {
            return null;
        }
        ExtAppDetail detail = new ExtAppDetail();
        detail.name = ElementUtil.getString(element, "name");
        detail.value = ElementUtil.getString(element, "value");
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public XmlNode toPayload() {
        XmlNode node = new XmlNode("detail");
        // Null parts are left out of the node, while toXml always writes both a name and a value
        // element.
        if (name != null) {
            ElementUtil.setString(node, "name", name);
        }
        if (value != null) {
            ElementUtil.setString(node, "value", value);
        }
        return node;
    }

    public String toXml() {
        return "<detail attribute=\"false\"><name attribute=\"true\" type=\"string\">" + StringUtil2.emptyIfNull(name)
                + "</name><value attribute=\"true\" type=\"string\">" + StringUtil2.emptyIfNull(value) + "</value></detail>";
    }
}
