package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** The map-tile sources of a maptile-source reply, kept as the reply gave them. */
public class MapTileSourceInformation {
    private final XmlNode element;

    private MapTileSourceInformation(XmlNode element) {
        this.element = element;
    }

    /** Returns null for a null reply; otherwise keeps a copy of it. */
    public static MapTileSourceInformation parse(XmlNode reply) {
        return reply == null ? null : new MapTileSourceInformation(AnalyticsEvent.copy(reply));
    }

    public XmlNode toElement() {
        return AnalyticsEvent.copy(element);
    }
}
