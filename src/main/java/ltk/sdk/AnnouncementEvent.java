/*
 * Holds one announcement text and its context: distance, duration, session and route event ids,
 * position and traffic details. parse builds an instance from a com.jalnetec XmlNode, toXmlNode
 * builds such a node back, and toXmlString writes the XML text directly with attribute and type
 * markers. The nested Position and TrafficAnnouncementInfo objects are converted by their own
 * methods, both when reading and when writing.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class AnnouncementEvent {

    private static final int LOW_MASK = 7;
    private static final int HIGH_MASK = 63;

    private String announcement;
    /**
     * The fields use boxed types so that null can mean "absent", and both serializers skip null
     * fields.
     */
    private Float distance;
    private Integer duration;
    private Long navSessionId;
    private Position position;
    private Integer routeReplyEventId;
    private Integer routeRequestEventId;
    private TrafficAnnouncementInfo trafficInfo;

    public String getAnnouncement() {
        return announcement;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setNavSessionId(Long navSessionId) {
        this.navSessionId = navSessionId;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setTrafficInfo(TrafficAnnouncementInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public Float getDistance() {
        return distance;
    }

    public void setRouteReplyEventId(Integer routeReplyEventId) {
        this.routeReplyEventId = routeReplyEventId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setRouteRequestEventId(Integer routeRequestEventId) {
        this.routeRequestEventId = routeRequestEventId;
    }

    public Long getNavSessionId() {
        return navSessionId;
    }

    public Position getPosition() {
        return position;
    }

    public Integer getRouteReplyEventId() {
        return routeReplyEventId;
    }

    public Integer getRouteRequestEventId() {
        return routeRequestEventId;
    }

    public TrafficAnnouncementInfo getTrafficInfo() {
        return trafficInfo;
    }

    /**
     * A null node returns null. The announcement, distance, position and traffic info are read
     * unconditionally. Duration, the session id and the two route event ids are read only when
     * node.has reports them, so missing ones stay null.
     */
    public static AnnouncementEvent parse(com.jalnetec.xml.XmlNode node) {
        if (node == null) {
            return null;
        }

        AnnouncementEvent announcementEvent = new AnnouncementEvent();

        announcementEvent.setAnnouncement(ElementUtil.getString(node, "announcement"));
        // The value is always wrapped in a new Float, so distance is never null after parse.
        announcementEvent.setDistance(new Float(ElementUtil.getFloat(node, "distance")));

        if (node.has("duration")) {
            announcementEvent.setDuration(new Integer(ElementUtil.getInt(node, "duration")));
        }

        if (node.has("nav-session-id")) {
            // The session id is kept in a Long and written back as uint32, so ids above
            // Integer.MAX_VALUE still fit.
            announcementEvent.setNavSessionId(new Long(ElementUtil.getUint(node, "nav-session-id")));
        }

        announcementEvent.setPosition(Position.fromElement(ElementUtil.getChild(node, "position")));

        if (node.has("route-reply-event-id")) {
            announcementEvent.setRouteReplyEventId(new Integer(ElementUtil.getInt(node, "route-reply-event-id")));
        }

        if (node.has("route-request-event-id")) {
            announcementEvent.setRouteRequestEventId(new Integer(ElementUtil.getInt(node, "route-request-event-id")));
        }

        announcementEvent.setTrafficInfo(TrafficAnnouncementInfo.fromNode(ElementUtil.getChild(node, "traffic-announcement-info")));

        return announcementEvent;
    }

    /**
     * Each field is added only when it is non-null, so an optional id missing from the parsed node
     * stays missing after a round trip. Children are added in this order: announcement, distance,
     * duration, session id, position, the two event ids, then traffic info.
     */
    public com.jalnetec.xml.XmlNode toXmlNode() {
        com.jalnetec.xml.XmlNode node = new com.jalnetec.xml.XmlNode("announcement-event");
        if (announcement != null) {
            ElementUtil.setString(node, "announcement", announcement);
        }

        if (distance != null) {
            ElementUtil.setFloat(node, "distance", distance.floatValue());
        }

        if (duration != null) {
            ElementUtil.setInt(node, "duration", duration.intValue());
        }

        if (navSessionId != null) {
            ElementUtil.setUint(node, "nav-session-id", navSessionId.longValue());
        }

        if (position != null) {
            node.addChild(position.toElement());
        }

        if (routeReplyEventId != null) {
            ElementUtil.setInt(node, "route-reply-event-id", routeReplyEventId.intValue());
        }

        if (routeRequestEventId != null) {
            ElementUtil.setInt(node, "route-request-event-id", routeRequestEventId.intValue());
        }

        if (trafficInfo != null) {
            node.addChild(trafficInfo.toNode());
        }

        return node;
    }

    /**
     * Unlike toXmlNode, this always writes the announcement element, empty when the announcement
     * is null, and it places position and traffic info after all the id fields. For example,
     * announcement "Turn left" with distance 120.5 and nothing else gives the announcement-event
     * root, then an announcement element holding Turn left, then a float-typed distance element
     * holding 120.5.
     */
    public String toXmlString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<announcement-event attribute=\"false\">");

        if (announcement != null) {
            buffer.append("<announcement attribute=\"true\" type=\"string\">").append(announcement).append("</announcement>");
        } else {
            buffer.append("<announcement attribute=\"true\" type=\"string\">").append("").append("</announcement>");
        }

        if (distance != null) {
            buffer.append("<distance attribute=\"true\" type=\"float\">").append(distance.floatValue()).append("</distance>");
        }

        if (duration != null) {
            buffer.append("<duration attribute=\"true\" type=\"int32\">").append(duration.intValue()).append("</duration>");
        }

        if (navSessionId != null) {
            buffer.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(navSessionId.longValue()).append("</nav-session-id>");
        }

        if (routeReplyEventId != null) {
            buffer.append("<route-reply-event-id attribute=\"true\" type=\"int32\">").append(routeReplyEventId.intValue()).append("</route-reply-event-id>");
        }

        if (routeRequestEventId != null) {
            buffer.append("<route-request-event-id attribute=\"true\" type=\"int32\">").append(routeRequestEventId.intValue()).append("</route-request-event-id>");
        }

        if (position != null) {
            buffer.append(position.toXmlString());
        }

        if (trafficInfo != null) {
            buffer.append(trafficInfo.toXml());
        }

        buffer.append("</announcement-event>");
        return buffer.toString();
    }
}
