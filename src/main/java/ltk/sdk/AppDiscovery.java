package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** How the navigator was found by the app that invoked it: read from an element and written back the same way. */
public class AppDiscovery {
    private final XmlNode element;

    private AppDiscovery(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static AppDiscovery parse(XmlNode element) {
        return element == null ? null : new AppDiscovery(AnalyticsEvent.copy(element));
    }

    public XmlNode toElement() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
