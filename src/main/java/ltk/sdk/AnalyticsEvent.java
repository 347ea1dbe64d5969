package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

/**
 * The place an analytics event is about: an "analytics-event-place" element, kept as it was
 * read (its attributes and children) and written back the same way.
 */
public class AnalyticsEvent {

    private final XmlNode element;

    private AnalyticsEvent(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null element; otherwise keeps a copy of it. */
    public static AnalyticsEvent fromElement(XmlNode element) {
        return element == null ? null : new AnalyticsEvent(copy(element));
    }

    public XmlNode toElement() {
        return copy(element);
    }

    public String toXmlString() {
        return element.toXml();
    }

    /** A deep copy of an element: its attributes and children. */
    static XmlNode copy(XmlNode from) {
        XmlNode to = new XmlNode(from.getName());
        copyContent(from, to);
        return to;
    }

    static void copyContent(XmlNode from, XmlNode to) {
        for (int i = 0; i < from.getAttributeCount(); i++) {
            to.setAttribute(from.getAttributeName(i), from.getAttributeType(i), from.getAttributeValue(i));
        }
        for (Enumeration e = from.getChildren(); e.hasMoreElements();) {
            XmlNode child = (XmlNode) e.nextElement();
            copyContent(child, new XmlNode(child.getName(), to));
        }
    }
}
