package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** A traffic announcement pair (its texts and their order), kept as the reply gave it: read from an element and written back the same way. */
public class AnnouncementPair {
    private final XmlNode element;

    private AnnouncementPair(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static AnnouncementPair fromNode(XmlNode element) {
        return element == null ? null : new AnnouncementPair(AnalyticsEvent.copy(element));
    }

    public XmlNode toNode() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
