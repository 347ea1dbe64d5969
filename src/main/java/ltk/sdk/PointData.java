package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** A point of a GPS or search event, kept as the element gave it: read from an element and written back the same way. */
public class PointData {
    private final XmlNode element;

    private PointData(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static PointData parse(XmlNode element) {
        return element == null ? null : new PointData(AnalyticsEvent.copy(element));
    }

    public XmlNode toPropertySet() {
        return AnalyticsEvent.copy(element);
    }

    public String toXml() {
        return element.toXml();
    }
}
