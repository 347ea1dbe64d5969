package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * Reads one {@code message} element: string {@code id} and {@code text}, int32 {@code type} and
 * {@code rank}, uint64 {@code ts} and {@code expires}, and an optional
 * {@code place{name; point{lat lon}}}.
 */
class MessageParser {

    private MessageParser() {
    }

    static MessageItem parse(XmlNode message) {
        XmlNode place = ElementUtil.getChild(message, "place");
        String placeName = null;
        double lat = 0;
        double lon = 0;
        if (place != null) {
            placeName = ElementUtil.getString(place, "name", null);
            XmlNode point = ElementUtil.getChild(place, "point");
            if (point != null) {
                lat = ElementUtil.getDouble(point, "lat");
                lon = ElementUtil.getDouble(point, "lon");
            }
        }
        return new MessageItem(ElementUtil.getString(message, "id"), ElementUtil.getInt(message, "type", 0),
                ElementUtil.getInt(message, "rank", 0), ElementUtil.getLong(message, "ts", 0),
                ElementUtil.getLong(message, "expires", 0), ElementUtil.getString(message, "text", ""), placeName,
                lat, lon, place != null);
    }
}
