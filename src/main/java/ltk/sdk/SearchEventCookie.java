package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The cookie the server gave a search, sent back with its analytics event, kept as the element gave it and written back the same way. */
public class SearchEventCookie {
    private final XmlNode element;

    private SearchEventCookie(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static SearchEventCookie fromNode(XmlNode element) {
        return element == null ? null : new SearchEventCookie(AnalyticsEvent.copy(element));
    }

    public XmlNode toNode() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
