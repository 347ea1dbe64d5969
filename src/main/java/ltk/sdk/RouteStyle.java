package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The route style an app asked for, kept as the request gave it: read from an element and written back the same way. */
public class RouteStyle {
    private final XmlNode element;

    private RouteStyle(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static RouteStyle parse(XmlNode element) {
        return element == null ? null : new RouteStyle(AnalyticsEvent.copy(element));
    }

    public XmlNode toPacket() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
