/*
 * Converts the general-settings group of a settings-change event between its object form and XML.
 * parse reads the "night-mode" and "distance" unsigned attributes from an element. toPayload
 * writes the set values back into a new XmlNode, and toXml writes the same values as marked-up
 * text. Both writers skip null fields, so absence survives a parse and write round trip.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * The "general-settings" group of a settings-change event (see AppSettings). Each value is boxed so that
 * null means absent; absent values are neither read nor written.
 */
public class GeneralSettings {

    private Long nightMode;
    private Long distance;

    public GeneralSettings() {
    }

    /**
     * Creates the settings from a "general-settings" element, or returns null for a null element.
     */
    public static GeneralSettings parse(XmlNode p) {
        GeneralSettings obj = null;
        if (p != null) {
            obj = new GeneralSettings();
            // Each setter is called only when its attribute is present, so a missing attribute
            // leaves that field null.
            if (p.hasAttribute("night-mode")) {
                obj.setNightMode(new Long(ElementUtil.getUint(p, "night-mode")));
            }
            if (p.hasAttribute("distance")) {
                obj.setDistance(new Long(ElementUtil.getUint(p, "distance")));
            }
        }
        return obj;
    }

    public void setNightMode(Long nightMode) {
        this.nightMode = nightMode;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public XmlNode toPayload() {
        XmlNode wrapper = new XmlNode("general-settings");
        if (this.nightMode != null) {
            ElementUtil.setUint(wrapper, "night-mode", this.nightMode.longValue());
        }
        if (this.distance != null) {
            ElementUtil.setUint(wrapper, "distance", this.distance.longValue());
        }
        return wrapper;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        // The wrapper is marked attribute="false" and each child attribute="true" type="uint32",
        // in the same style as KeyValueItem.toXml. The values are numbers, so unlike string fields
        // they need no escaping.
        buffer.append("<general-settings attribute=\"false\">");
        if (this.nightMode != null) {
            buffer.append("<night-mode attribute=\"true\" type=\"uint32\">").append(this.nightMode.longValue())
                    .append("</night-mode>");
        }
        if (this.distance != null) {
            buffer.append("<distance attribute=\"true\" type=\"uint32\">").append(this.distance.longValue())
                    .append("</distance>");
        }
        buffer.append("</general-settings>");
        return buffer.toString();
    }
}
