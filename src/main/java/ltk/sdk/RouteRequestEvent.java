/*
 * parse, toNode and toXml map the event to and from XML, in that order of use. The event is made
 * of an optional destination child, an optional origin child, a numeric session id and a reason
 * string. toNode writes only non-null fields. toXml builds the markup as text and always writes a
 * reason element. In that text the two attribute-like fields come before the children.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * Analytics event for a route request, read from an XmlNode by parse and written back by toNode or
 * toXml. Any field may be null.
 */
public class RouteRequestEvent
{

    private static final int TYPE_CODE = 83;
    private static final int VERSION = 3;
    private AnalyticsDestination destination;
    private AnalyticsOrigin origin;
    private Long sessionId;
    private String reason;

    /**
     * Returns null for a null element. Both children are looked up by tag name and handed to their
     * own parse methods. The reason is read through getString whether or not it is present.
     */
    public static RouteRequestEvent parse(XmlNode element)
    {
        if(element == null)
            return null;
        RouteRequestEvent routerequestevent = new RouteRequestEvent();
        XmlNode destinationElement = ElementUtil.getChild(element, "analytics-event-destination");
        routerequestevent.setDestination(AnalyticsDestination.parse(destinationElement));
        XmlNode originElement = ElementUtil.getChild(element, "analytics-event-origin");
        routerequestevent.setOrigin(AnalyticsOrigin.parse(originElement));
        // Checking for the attribute first keeps sessionId null when it is absent, rather than
        // some default number. Because of that, toNode and toXml leave the session id out again.
        if(element.hasAttribute("nav-session-id"))
        {
            long l = ElementUtil.getUint(element, "nav-session-id");
            routerequestevent.setSessionId(new Long(l));
        }
        routerequestevent.setReason(ElementUtil.getString(element, "reason"));
        return routerequestevent;
    }

    public AnalyticsDestination getDestination()
    {
        return destination;
    }

    public void setSessionId(Long id)
    {
        sessionId = id;
    }

    public void setReason(String s)
    {
        reason = s;
    }

    public void setOrigin(AnalyticsOrigin analyticsorigin)
    {
        origin = analyticsorigin;
    }

    public void setDestination(AnalyticsDestination analyticsdestination)
    {
        destination = analyticsdestination;
    }

    public AnalyticsOrigin getOrigin()
    {
        return origin;
    }

    public Long getSessionId()
    {
        return sessionId;
    }

    public String getReason()
    {
        return reason;
    }

    /**
     * Destination and origin become child nodes through their toPacket methods, while session id
     * and reason become attributes. A field that is null leaves no trace in the node.
     */
    public XmlNode toNode()
    {
        XmlNode node = new XmlNode("route-request-event");
        if(destination != null)
            node.addChild(destination.toPacket());
        if(origin != null)
            node.addChild(origin.toPacket());
        if(sessionId != null)
            ElementUtil.setUint(node, "nav-session-id", sessionId.longValue());
        if(reason != null)
            ElementUtil.setString(node, "reason", reason);
        return node;
    }

    /**
     * Order is session id, reason, destination, then origin. Fields that are attributes in toNode
     * are marked attribute="true", and the session id is typed uint32. Unlike toNode, a null
     * reason still produces an empty reason element.
     */
    public String toXml()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<route-request-event attribute=\"false\">");
        if(sessionId != null)
            stringbuffer.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(sessionId.longValue()).append("</nav-session-id>");
        if(reason != null)
            stringbuffer.append("<reason attribute=\"true\" type=\"string\">").append(reason).append("</reason>");
        else
            stringbuffer.append("<reason attribute=\"true\" type=\"string\">").append("").append("</reason>");
        if(destination != null)
            stringbuffer.append(destination.toXml());
        if(origin != null)
            stringbuffer.append(origin.toXml());
        stringbuffer.append("</route-request-event>");
        return stringbuffer.toString();
    }
}
