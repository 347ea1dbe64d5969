package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The origin of a route request event: read from an element and written back the same way. */
public class AnalyticsOrigin {
    private final XmlNode element;

    private AnalyticsOrigin(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static AnalyticsOrigin parse(XmlNode element) {
        return element == null ? null : new AnalyticsOrigin(AnalyticsEvent.copy(element));
    }

    public XmlNode toPacket() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
