package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * A position of a positions event: the packed GPS data and the name of its source ("gps").
 */
public class Position {

    private GpsData2 gpsData;
    private String source;

    public void setGpsData(GpsData2 gpsData) {
        this.gpsData = gpsData;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Returns null for a null element; reads the source and the gps child. */
    public static Position fromElement(XmlNode element) {
        if (element == null) {
            return null;
        }
        Position position = new Position();
        position.setSource(ElementUtil.getOptionalString(element, "source"));
        position.setGpsData(GpsData2.parse(ElementUtil.getChild(element, "gps")));
        return position;
    }

    public String toXmlString() {
        return toElement().toXml();
    }

    public XmlNode toElement() {
        XmlNode element = new XmlNode("position");
        if (source != null) {
            ElementUtil.setString(element, "source", source);
        }
        if (gpsData != null) {
            element.addChild(gpsData.toPacket());
        }
        return element;
    }
}
