package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The extended lines of an address, kept as the element gave it and written back the same way. */
public class ExtendedAddress {
    private final XmlNode element;

    private ExtendedAddress(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static ExtendedAddress fromElement(XmlNode element) {
        return element == null ? null : new ExtendedAddress(AnalyticsEvent.copy(element));
    }

    public XmlNode toElement() {
        return AnalyticsEvent.copy(element);
    }

    public String toXmlString() {
        return element.toXml();
    }
}
