package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 * The free text of an analytics event (a feedback event's message), stored as a text element
 * whose data attribute holds the string.
 */
public class EventText {
    private String data;

    /**
     * Returns null for a null source.
     */
    public static EventText fromElement(XmlNode source) {
        if (source == null)
            return null;

        EventText result = new EventText();

        result.setData(ElementUtil.getString(source, "data"));

        return result;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String string) {
        this.data = string;
    }

    /**
     * This leaves out data when it is null, while toXmlString always writes a data element, empty
     * when data is null.
     */
    public XmlNode toElement() {
        XmlNode text = new XmlNode("text");

        if (this.data != null)
            ElementUtil.setString(text, "data", this.data);

        return text;
    }

    public String toXmlString() {
        StringBuffer string = new StringBuffer();

        string.append("<text attribute=\"false\">");
        if (data != null)
            string.append("<data attribute=\"true\" type=\"string\">").append(data).append("</data>");
        else
            string.append("<data attribute=\"true\" type=\"string\">").append("").append("</data>");

        string.append("</text>");

        return string.toString();
    }
}
