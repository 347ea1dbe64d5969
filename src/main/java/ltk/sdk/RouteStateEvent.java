/*
 * Holds a route-state event: a list of ContentDisplayed entries, distances, a duration, a session
 * id and event ids, a route id, a state string and a Position. fromBundle builds it from an
 * XmlNode, toBundle turns it back into one, and toXml writes it as an XML string. Optional values
 * use boxed types in which null means absent, so both writers skip null values. State is the
 * exception in toXml, which always writes it. The events vector is created with the object and
 * grows only through addEvent.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;
import java.util.Vector;


public class RouteStateEvent {

    private static final int TYPE_ID = 85;
    private static final int BYTE_MASK = 255;
    /**
     * Never null for instances made here. addEvent appends to this vector and getEvents hands out
     * the same vector, so changes made through either are shared.
     */
    private Vector events = new Vector();
    private Float distance;
    private Float distanceTraveled;
    private Integer duration;
    private Long navSessionId;
    private String state;
    private Position position;
    private byte[] routeId;
    private Integer routeReplyEventId;
    private Integer routeRequestEventId;

    public RouteStateEvent() {
    }

    /**
     * Returns null for a null bundle.
     */
    public static RouteStateEvent fromBundle(XmlNode bundle) {
        if (bundle == null) {
            return null;
        }

        RouteStateEvent instance = new RouteStateEvent();

        // Each "content-displayed" child is parsed and appended in document order, and a bundle
        // with none leaves events empty.
        for (Enumeration content_displayed_en = bundle.getChildren("content-displayed"); content_displayed_en.hasMoreElements();) {
            instance.addEvent(ContentDisplayed.parse((XmlNode) content_displayed_en.nextElement()));
        }

        // Distance and distance-traveled are set without the has() check used for the other
        // numeric fields, so both are non-null after fromBundle.
        instance.setDistance(new Float(ElementUtil.getFloat(bundle, "distance")));

        instance.setDistanceTraveled(new Float(ElementUtil.getFloat(bundle, "distance-traveled")));

        // Example: a bundle without "duration" leaves duration null, so a later toBundle or toXml
        // omits it rather than writing zero.
        if (bundle.has("duration")) {
            instance.setDuration(new Integer(ElementUtil.getInt(bundle, "duration")));
        }

        if (bundle.has("nav-session-id")) {
            instance.setNavSessionId(new Long(ElementUtil.getLong(bundle, "nav-session-id")));
        }

        // Position and state are also read without a presence check.
        instance.setPosition(Position.fromElement(ElementUtil.getChild(bundle, "position")));

        if (bundle.has("route-id")) {
            instance.setRouteId(bundle.getBinary("route-id"));
        }

        if (bundle.has("route-reply-event-id")) {
            instance.setRouteReplyEventId(new Integer(ElementUtil.getInt(bundle, "route-reply-event-id")));
        }

        if (bundle.has("route-request-event-id")) {
            instance.setRouteRequestEventId(new Integer(ElementUtil.getInt(bundle, "route-request-event-id")));
        }

        instance.setState(ElementUtil.getString(bundle, "state"));
        return instance;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector getEvents() {
        return events;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setNavSessionId(Long nav_session_id) {
        this.navSessionId = nav_session_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void addEvent(ContentDisplayed event) {
        events.addElement(event);
    }

    public void setRouteId(byte[] route_id) {
        this.routeId = route_id;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistanceTraveled(Float distance_traveled) {
        this.distanceTraveled = distance_traveled;
    }

    public void setRouteReplyEventId(Integer route_reply_event_id) {
        this.routeReplyEventId = route_reply_event_id;
    }

    public Float getDistanceTraveled() {
        return distanceTraveled;
    }

    public void setRouteRequestEventId(Integer route_request_event_id) {
        this.routeRequestEventId = route_request_event_id;
    }

    public Integer getDuration() {
        return duration;
    }

    public Long getNavSessionId() {
        return navSessionId;
    }

    public Position getPosition() {
        return position;
    }

    public byte[] getRouteId() {
        return routeId;
    }

    public Integer getRouteReplyEventId() {
        return routeReplyEventId;
    }

    public Integer getRouteRequestEventId() {
        return routeRequestEventId;
    }

    public String getState() {
        return state;
    }

    /**
     * Builds a "route-state-event" node and skips each null field, so a fresh instance yields a
     * node with no children.
     */
    public XmlNode toBundle() {
        XmlNode bundle = new XmlNode("route-state-event");

        // Events go in first, one child per entry from toPacket, ahead of the scalar values.
        for (int i = 0; i < events.size(); i++) {
            bundle.addChild(((ContentDisplayed) events.elementAt(i)).toPacket());
        }

        if (distance != null) {
            ElementUtil.setFloat(bundle, "distance", distance.floatValue());
        }

        if (distanceTraveled != null) {
            ElementUtil.setFloat(bundle, "distance-traveled", distanceTraveled.floatValue());
        }

        if (duration != null) {
            ElementUtil.setInt(bundle, "duration", duration.intValue());
        }

        if (navSessionId != null) {
            ElementUtil.setLong(bundle, "nav-session-id", navSessionId.longValue());
        }

        if (position != null) {
            bundle.addChild(position.toElement());
        }

        // The raw route id bytes go in through setBinary, while toXml encodes them as text.
        if (routeId != null) {
            bundle.setBinary("route-id", routeId);
        }

        if (routeReplyEventId != null) {
            ElementUtil.setInt(bundle, "route-reply-event-id", routeReplyEventId.intValue());
        }

        if (routeRequestEventId != null) {
            ElementUtil.setInt(bundle, "route-request-event-id", routeRequestEventId.intValue());
        }

        if (state != null) {
            ElementUtil.setString(bundle, "state", state);
        }

        return bundle;
    }
    
    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        // The string holds the scalar values, then state, then the ContentDisplayed entries, then
        // position. This differs from toBundle, which puts the events first.
        buffer.append("<route-state-event attribute=\"false\">");
        if (distance != null) {
            buffer.append("<distance attribute=\"true\" type=\"float\">").append(distance.floatValue()).append("</distance>");
        }
        if (distanceTraveled != null) {
            buffer.append("<distance-traveled attribute=\"true\" type=\"float\">").append(distanceTraveled.floatValue()).append("</distance-traveled>");
        }
        if (duration != null) {
            buffer.append("<duration attribute=\"true\" type=\"int32\">").append(duration.intValue()).append("</duration>");
        }
        if (navSessionId != null) {
            // The Long value is written in an element typed uint32.
            buffer.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(navSessionId.longValue()).append("</nav-session-id>");
        }
        if (routeId != null) {
            // The binary route id is turned into text by the shared CompressionFactory encoder
            // before it is placed in the element.
            String encode = CompressionFactory.getInstance().encode(routeId);
            buffer.append("<route-id attribute=\"true\" type=\"binary\">").append(encode).append("</route-id>");
        }
        if (routeReplyEventId != null) {
            buffer.append("<route-reply-event-id attribute=\"true\" type=\"int32\">").append(routeReplyEventId.intValue()).append("</route-reply-event-id>");
        }
        if (routeRequestEventId != null) {
            buffer.append("<route-request-event-id attribute=\"true\" type=\"int32\">").append(routeRequestEventId.intValue()).append("</route-request-event-id>");
        }
        if (state != null) {
            // State is the only scalar that is always written: a null state yields an empty
            // element, not an omitted one.
            buffer.append("<state attribute=\"true\" type=\"string\">").append(state).append("</state>");
        } else {
            buffer.append("<state attribute=\"true\" type=\"string\">").append("").append("</state>");
        }
        for (int i = 0; i < events.size(); i++) {
            buffer.append(((ContentDisplayed) events.elementAt(i)).toXml());
        }
        // Position, when present, is written by its own toXmlString and closes the content.
        if (position != null) {
            buffer.append(position.toXmlString());
        }
        buffer.append("</route-state-event>");
        return buffer.toString();
    }
}
