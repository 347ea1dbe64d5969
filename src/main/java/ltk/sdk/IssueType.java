/*
 * Wraps one optional type string for an issue-type element, reading it from an XmlNode and writing
 * it back either as a node or as a tagged string.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class IssueType {
    private String type;

    public static IssueType fromElement(com.jalnetec.xml.XmlNode source) {
        if (source == null)
            return null;

        IssueType result = new IssueType();

        result.setType(ElementUtil.getString(source, "type"));

        return result;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String string) {
        this.type = string;
    }

    public com.jalnetec.xml.XmlNode toElement() {
        com.jalnetec.xml.XmlNode issueType = new com.jalnetec.xml.XmlNode("issue-type");

        // A null type leaves the attribute off the node, whereas toXmlString still writes an empty
        // type element.
        if (this.type != null)
            ElementUtil.setString(issueType, "type", this.type);

        return issueType;
    }

    public String toXmlString() {
        StringBuffer string = new StringBuffer();

        string.append("<issue-type attribute=\"false\">");
        // A non-null value is escaped with Address2.escapeXml before it is written.
        if (type != null)
            string.append("<type attribute=\"true\" type=\"string\">").append(Address2.escapeXml(type)).append("</type>");
        else
            string.append("<type attribute=\"true\" type=\"string\">").append("").append("</type>");

        string.append("</issue-type>");

        return string.toString();
    }
}
