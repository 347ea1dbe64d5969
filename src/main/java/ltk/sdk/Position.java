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
