package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * The outcome of a loyalty reply: its status, description and the clipping it names. The status
 * is the label.
 */
public class BaseContext {
    private String status;
    private String description;
    private String clippingId;

    public void setStatus(String status) {
        this.status = status;
    }

    /** Takes the status from a reply element's value; null when the reply has none. */
    public void setStatus(XmlNode node) {
        this.status = valueOf(node);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClippingId(String clippingId) {
        this.clippingId = clippingId;
    }

    public void setClippingId(XmlNode node) {
        this.clippingId = valueOf(node);
    }

    public String getClippingId() {
        return clippingId;
    }

    public String getLabel() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    private static String valueOf(XmlNode node) {
        return node == null ? null : node.getString("value");
    }
}
