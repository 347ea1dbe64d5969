/*
 * Converts the navigation-settings group between its XML element and five optional unsigned
 * values. parse reads each attribute that is present into a boxed Long. toPayload writes the
 * non-null values back as attributes of a new node, and toXml renders the same values as text.
 * Presence is carried through unchanged, so a field parsed as absent is also left out of both
 * outputs.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * The "navigation-settings" group of a settings-change event (see AppSettings). Each value is boxed so that
 * null means absent; absent values are neither read nor written.
 */
public class NavigationSettings {

    private Long highwaySign;
    private Long speedLimitSign;
    private Long speedAlert;
    private Long warningTone;
    private Long warningSpeed;

    public NavigationSettings() {
    }

    /**
     * Creates the settings from a "navigation-settings" element, or returns null for a null element.
     */
    public static NavigationSettings parse(XmlNode p) {
        // Starts as null so that a null element yields null rather than an empty settings object.
        NavigationSettings obj = null;
        if (p != null) {
            obj = new NavigationSettings();
            // getUint is read only after hasAttribute succeeds, so a missing attribute leaves its
            // field null and toPayload and toXml later skip it.
            if (p.hasAttribute("highway-sign")) {
                obj.setHighwaySign(new Long(ElementUtil.getUint(p, "highway-sign")));
            }
            if (p.hasAttribute("speed-limit-sign")) {
                obj.setSpeedLimitSign(new Long(ElementUtil.getUint(p, "speed-limit-sign")));
            }
            if (p.hasAttribute("speed-alert")) {
                obj.setSpeedAlert(new Long(ElementUtil.getUint(p, "speed-alert")));
            }
            if (p.hasAttribute("warning-tone")) {
                obj.setWarningTone(new Long(ElementUtil.getUint(p, "warning-tone")));
            }
            if (p.hasAttribute("warning-speed")) {
                obj.setWarningSpeed(new Long(ElementUtil.getUint(p, "warning-speed")));
            }
        }
        return obj;
    }

    public void setHighwaySign(Long highwaySign) {
        this.highwaySign = highwaySign;
    }

    public void setSpeedLimitSign(Long speedLimitSign) {
        this.speedLimitSign = speedLimitSign;
    }

    public void setSpeedAlert(Long speedAlert) {
        this.speedAlert = speedAlert;
    }

    public void setWarningTone(Long warningTone) {
        this.warningTone = warningTone;
    }

    public void setWarningSpeed(Long warningSpeed) {
        this.warningSpeed = warningSpeed;
    }

    /**
     * Builds a new node on each call. With all five fields null, the result is an empty
     * navigation-settings element.
     */
    public XmlNode toPayload() {
        XmlNode wrapper = new XmlNode("navigation-settings");
        if (this.highwaySign != null) {
            ElementUtil.setUint(wrapper, "highway-sign", this.highwaySign.longValue());
        }
        if (this.speedLimitSign != null) {
            ElementUtil.setUint(wrapper, "speed-limit-sign", this.speedLimitSign.longValue());
        }
        if (this.speedAlert != null) {
            ElementUtil.setUint(wrapper, "speed-alert", this.speedAlert.longValue());
        }
        if (this.warningTone != null) {
            ElementUtil.setUint(wrapper, "warning-tone", this.warningTone.longValue());
        }
        if (this.warningSpeed != null) {
            ElementUtil.setUint(wrapper, "warning-speed", this.warningSpeed.longValue());
        }
        return wrapper;
    }

    /**
     * Writes each present value as a child element in a fixed order: highway-sign,
     * speed-limit-sign, speed-alert, warning-tone, warning-speed. The order does not depend on how
     * the source element listed them. For example, with only speedAlert = 3 the result is
     * <navigation-settings attribute="false"><speed-alert attribute="true"
     * type="uint32">3</speed-alert></navigation-settings>.
     */
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        // The values are numbers, so they are appended without escaping. The wrapper's own tag
        // must be closed at the end.
        buffer.append("<navigation-settings attribute=\"false\">");
        if (this.highwaySign != null) {
            buffer.append("<highway-sign attribute=\"true\" type=\"uint32\">").append(this.highwaySign.longValue())
                    .append("</highway-sign>");
        }
        if (this.speedLimitSign != null) {
            buffer.append("<speed-limit-sign attribute=\"true\" type=\"uint32\">").append(this.speedLimitSign.longValue())
                    .append("</speed-limit-sign>");
        }
        if (this.speedAlert != null) {
            buffer.append("<speed-alert attribute=\"true\" type=\"uint32\">").append(this.speedAlert.longValue())
                    .append("</speed-alert>");
        }
        if (this.warningTone != null) {
            buffer.append("<warning-tone attribute=\"true\" type=\"uint32\">").append(this.warningTone.longValue())
                    .append("</warning-tone>");
        }
        if (this.warningSpeed != null) {
            buffer.append("<warning-speed attribute=\"true\" type=\"uint32\">").append(this.warningSpeed.longValue())
                    .append("</warning-speed>");
        }
        buffer.append("</navigation-settings>");
        return buffer.toString();
    }
}
