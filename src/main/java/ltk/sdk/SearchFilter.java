package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The search filter of a search analytics event, kept as the element gave it and written back the same way. */
public class SearchFilter {
    private final XmlNode element;

    private SearchFilter(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static SearchFilter fromNode(XmlNode element) {
        return element == null ? null : new SearchFilter(AnalyticsEvent.copy(element));
    }

    public XmlNode toNode() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
