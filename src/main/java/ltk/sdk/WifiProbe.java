package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** One wifi probe of a probes event (the access point seen and its signal): read from an element and written back the same way. */
public class WifiProbe {
    private final XmlNode element;

    private WifiProbe(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static WifiProbe parse(XmlNode element) {
        return element == null ? null : new WifiProbe(AnalyticsEvent.copy(element));
    }

    public XmlNode toPayload() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
