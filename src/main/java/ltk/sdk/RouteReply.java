/*
 * Converts a route-reply-event element to a bean and back. parse reads distance unconditionally
 * and every other child only when the element contains it, so absent children leave their fields
 * null. toElement builds an XmlNode and toXmlString writes the same five fields as text in the
 * same order; both skip null fields, so a parsed reply written back keeps only the children it was
 * parsed with, plus distance.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * Holds the data of a &lt;route-reply-event&gt; element.
 * 
 */
public class RouteReply {

    /**
     * Boxed types let null stand for an absent child; each setter stores its argument without
     * checks.
     */
    private Float distance;

    private Integer duration;

    private Long navSessionId;

    /**
     * Raw bytes; toElement passes them to setBinary, while toXmlString encodes them through
     * CompressionFactory.
     */
    private byte[] routeId;

    private Integer routeRequestEventId;

    public RouteReply() {
    }

    /**
     * Parses an &lt;route-reply-event&gt; template element into a newly created
     * <code>RouteReply</code>.
     * 
     * @param parent
     *            The &lt;route-reply-event&gt; element
     * 
     * @return The newly created RouteReply instance or null if no parent element provided
     */
    public static RouteReply parse(XmlNode parent) {

        if (parent == null) {
            return null;
        }

        RouteReply route = new RouteReply();

        String distanceName = "distance";
        // Unlike the other children there is no contains check, so distance is always set to
        // whatever ElementUtil.getFloat returns for this element, even when the child is missing.
        Float distance = new Float(ElementUtil.getFloat(parent, distanceName));
        route.setDistance(distance);

        String durationName = "duration";
        Integer duration = null;
        // The contains check keeps duration null when the child is absent, so callers can tell a
        // missing duration from zero.
        if (parent.contains(durationName)) {
            duration = new Integer(ElementUtil.getInt(parent, durationName));
            route.setDuration(duration);
        }

        String navSessionName = "nav-session-id";
        Long nav = null;
        // Read as a long and later written with the declared type uint32 by toXmlString.
        if (parent.contains(navSessionName)) {
            nav = new Long(ElementUtil.getLong(parent, navSessionName));
            route.setNavSessionId(nav);
        }

        String routeName = "route-id";
        if (parent.contains(routeName)) {
            // Read with getBinary, the counterpart of the setBinary call in toElement.
            route.setRouteId(parent.getBinary(routeName));
        }

        String routeReqName = "route-request-event-id";
        Integer routeReq = null;
        if (parent.contains(routeReqName)) {
            // Same presence rule as duration; the int is boxed so an absent id stays null.
            routeReq = new Integer(ElementUtil.getInt(parent, routeReqName));
            route.setRouteRequestEventId(routeReq);
        }

        return route;
    }


    /**
     * Returns the route distance.
     * 
     * @return The route distance.
     */
    public Float getDistance() {
        return distance;
    }

    /**
     * Sets the route distance.
     * 
     * @param distance
     *            The route distance.
     */
    public void setDistance(Float distance) {
        this.distance = distance;
    }

    /**
     * Sets the route duration.
     * 
     * @param duration
     *            The route duration.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * Sets the navigation session identifier.
     * 
     * @param navSessionId
     *            The navigation session identifier.
     */
    public void setNavSessionId(Long navSessionId) {
        this.navSessionId = navSessionId;
    }

    /**
     * Sets the route identifier.
     * 
     * @param routeId
     *            The route identifier.
     */
    public void setRouteId(byte[] routeId) {
        this.routeId = routeId;
    }

    /**
     * Returns the route duration.
     * 
     * @return The route duration.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setRouteRequestEventId(Integer eventId) {
        this.routeRequestEventId = eventId;
    }

    public Long getNavSessionId() {
        return navSessionId;
    }

    public byte[] getRouteId() {
        return routeId;
    }

    public Integer getRouteRequestEventId() {
        return routeRequestEventId;
    }

    /**
     * Generates a &lt;route-reply-event&gt; <code>XmlNode</code> from a RouteReply.
     * 
     * @return An &lt;route-reply-event&gt; <code>XmlNode</code>.
     */
    public XmlNode toElement() {

        String rootName = "route-reply-event";
        XmlNode container = new XmlNode(rootName);

        String childName = "distance";
        if (distance != null) {
            // Values are unboxed before being handed to ElementUtil, which is why each is
            // null-checked first.
            ElementUtil.setFloat(container, childName, distance.floatValue());
        }

        childName = "duration";
        if (duration != null) {
            ElementUtil.setInt(container, childName, duration.intValue());
        }

        childName = "nav-session-id";
        if (navSessionId != null) {
            ElementUtil.setLong(container, childName, navSessionId.longValue());
        }

        childName = "route-id";
        if (routeId != null) {
            // The node keeps the raw bytes, whereas toXmlString encodes them itself.
            container.setBinary(childName, routeId);
        }

        childName = "route-request-event-id";
        if (routeRequestEventId != null) {
            ElementUtil.setInt(container, childName, routeRequestEventId.intValue());
        }

        return container;
    }

    /**
     * Returns the RouteReply in &lt;route-reply-event&gt; XML form.
     * 
     * @return The RouteReply in XML.
     */
    public String toXmlString() {

        StringBuffer attString = new StringBuffer();

        // The root is marked attribute false and each child attribute true with an explicit type;
        // numbers are appended with StringBuffer's default formatting, so distance 12.5f and
        // duration 600 produce <distance attribute="true" type="float">12.5</distance><duration
        // attribute="true" type="int32">600</duration>.
        attString.append("<route-reply-event attribute=\"false\">");

        String attName = "distance";
        String attType = "float";
        if (distance != null) {
            attString.append("<").append(attName).append(" attribute=\"true\" type=\"").append(attType).append("\">").append(
                    distance.floatValue()).append("</").append(attName).append(">");
        }
        attName = "duration";
        attType = "int32";
        if (duration != null) {
            attString.append("<").append(attName).append(" attribute=\"true\" type=\"").append(attType).append("\">").append(
                    duration.intValue()).append("</").append(attName).append(">");
        }
        attName = "nav-session-id";
        // The Long is appended in decimal under the declared type uint32.
        attType = "uint32";
        if (navSessionId != null) {
            attString.append("<").append(attName).append(" attribute=\"true\" type=\"").append(attType).append("\">").append(
                    navSessionId.longValue()).append("</").append(attName).append(">");
        }

        attName = "route-id";
        attType = "binary";
        String attValue = null;
        if (routeId != null) {
            // Binary ids are not written raw: CompressionFactory's shared instance encodes the
            // bytes into a string first, and that string is placed inside the element unchanged.
            attValue = CompressionFactory.getInstance().encode(routeId);
            attString.append("<").append(attName).append(" attribute=\"true\" type=\"").append(attType).append("\">").append(attValue).append("</").append(attName).append(">");
        }

        attName = "route-request-event-id";
        attType = "int32";
        if (routeRequestEventId != null) {
            attString.append("<").append(attName).append(" attribute=\"true\" type=\"").append(attType).append("\">").append(
                    routeRequestEventId.intValue()).append("</").append(attName)
                    .append(">");
        }

        attString.append("</route-reply-event>");
        return attString.toString();
    }

    private static final int HASH_SEED_A = 82;

    private static final int HASH_SEED_B = 31;
}
