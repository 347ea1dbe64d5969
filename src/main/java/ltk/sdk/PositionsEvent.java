package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * The "positions-event" of a typed event: where the device was (for example at session start).
 */
public class PositionsEvent {

    private Position position;

    public void setPosition(Position position) {
        this.position = position;
    }

    public XmlNode toElement() {
        XmlNode element = new XmlNode("positions-event");
        if (position != null) {
            element.addChild(position.toElement());
        }
        return element;
    }
}
