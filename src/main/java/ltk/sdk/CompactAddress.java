package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The compact form of an address (its display lines), kept as the element gave it and written back the same way. */
public class CompactAddress {
    private final XmlNode element;

    private CompactAddress(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static CompactAddress fromElement(XmlNode element) {
        return element == null ? null : new CompactAddress(AnalyticsEvent.copy(element));
    }

    public XmlNode toElement() {
        return AnalyticsEvent.copy(element);
    }

    public String toXmlString() {
        return element.toXml();
    }
}
