/*
 * Holds one feedback event and converts it between an XmlNode tree and two outbound forms.
 * fromElement reads scalar attributes and nested child objects from a node, handing each child to
 * its own type's parser. toElement rebuilds an XmlNode, while toXmlString writes the same data as
 * a tagged string in which each field is an element marked attribute="true" or attribute="false".
 * The setters and getters do no checks, so an event can be built by hand or from XML and then
 * written either way.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;
import java.util.Vector;

public class FeedbackEvent {
    private Destination destination;
    private Long navSessionId;
    private String poiId;
    private String providerId;
    private Integer routeRequestEventId;
    private String screenId;
    private Integer searchQueryEventId;
    private EventText text;
    private Place2 place;
    private Origin origin;
    /**
     * Starts empty and is never reassigned, so it is never null. Issue types keep the order they
     * were added in, and both writers emit them in that order.
     */
    private Vector issueTypes = new Vector();

    /**
     * Returns null for a null node. Numeric ids are set only when their attribute is present, so a
     * missing attribute leaves the wrapper null rather than zero. String attributes and child
     * objects are stored exactly as the helper and the parsers return them.
     */
    public static FeedbackEvent fromElement(com.jalnetec.xml.XmlNode source) {
        if (source == null)
            return null;

        FeedbackEvent result = new FeedbackEvent();

        result.setDestination(Destination.fromBundle(ElementUtil.getChild(source, "destination")));

        // Each issue-type child becomes one entry, in document order.
        for (Enumeration issueTypes = source.getChildren("issue-type"); issueTypes.hasMoreElements(); )
            result.addIssueType(IssueType.fromElement((com.jalnetec.xml.XmlNode) issueTypes.nextElement()));

        if (source.hasAttribute("nav-session-id"))
            result.setNavSessionId(new Long(ElementUtil.getUint(source, "nav-session-id")));

        result.setOrigin(Origin.parse(ElementUtil.getChild(source, "origin")));
        result.setPlace(Place2.fromElement(ElementUtil.getChild(source, "place")));
        result.setPoiId(ElementUtil.getString(source, "poi-id"));
        result.setProviderId(ElementUtil.getString(source, "provider-id"));

        if (source.hasAttribute("route-request-event-id"))
            result.setRouteRequestEventId(new Integer(ElementUtil.getInt(source, "route-request-event-id")));

        result.setScreenId(ElementUtil.getString(source, "screen-id"));

        if (source.hasAttribute("search-query-event-id"))
            result.setSearchQueryEventId(new Integer(ElementUtil.getInt(source, "search-query-event-id")));

        result.setText(EventText.fromElement(ElementUtil.getChild(source, "text")));

        return result;
    }

    public Destination getDestination() {
        return this.destination;
    }

    public void setRouteRequestEventId(Integer integer) {
        this.routeRequestEventId = integer;
    }

    public void setNavSessionId(Long long1) {
        this.navSessionId = long1;
    }

    public void setPoiId(String string) {
        this.poiId = string;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public void addIssueType(IssueType issueType) {
        this.issueTypes.addElement(issueType);
    }

    public void setPlace(Place2 place) {
        this.place = place;
    }

    public void setText(EventText text) {
        this.text = text;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    /**
     * Returns the live Vector, not a copy. Adding or removing entries through it changes what
     * toElement and toXmlString write.
     */
    public Vector getIssueTypes() {
        return this.issueTypes;
    }

    public void setSearchQueryEventId(Integer integer) {
        this.searchQueryEventId = integer;
    }

    public void setProviderId(String string) {
        this.providerId = string;
    }

    public Long getNavSessionId() {
        return this.navSessionId;
    }

    public void setScreenId(String string) {
        this.screenId = string;
    }

    public Origin getOrigin() {
        return this.origin;
    }

    public Place2 getPlace() {
        return this.place;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public String getProviderId() {
        return this.providerId;
    }

    public Integer getRouteRequestEventId() {
        return this.routeRequestEventId;
    }

    public String getScreenId() {
        return this.screenId;
    }

    public Integer getSearchQueryEventId() {
        return this.searchQueryEventId;
    }

    public EventText getText() {
        return this.text;
    }

    public com.jalnetec.xml.XmlNode toElement() {
        // Null fields are left out entirely. Present fields are added in a fixed order: scalars
        // are set on the node and nested objects are added as child nodes.
        com.jalnetec.xml.XmlNode feedbackEvent = new com.jalnetec.xml.XmlNode("feedback-event");

        if (this.destination != null)
            feedbackEvent.addChild(this.destination.toBundle());

        // Each entry is cast to IssueType, so a Vector holding any other type throws
        // ClassCastException here.
        for (int i = 0; i < this.issueTypes.size(); i++)
            feedbackEvent.addChild(((IssueType) this.issueTypes.elementAt(i)).toElement());

        if (this.navSessionId != null)
            ElementUtil.setUint(feedbackEvent, "nav-session-id", this.navSessionId.longValue());

        if (this.origin != null)
            feedbackEvent.addChild(this.origin.toElement());

        // Place is serialized with toElement here, but toXmlString uses place.toXmlString.
        if (this.place != null)
            feedbackEvent.addChild(this.place.toElement());

        if (this.poiId != null)
            ElementUtil.setString(feedbackEvent, "poi-id", this.poiId);

        if (this.providerId != null)
            ElementUtil.setString(feedbackEvent, "provider-id", this.providerId);

        if (this.routeRequestEventId != null)
            ElementUtil.setInt(feedbackEvent, "route-request-event-id", this.routeRequestEventId.intValue());

        if (this.screenId != null)
            ElementUtil.setString(feedbackEvent, "screen-id", this.screenId);

        if (this.searchQueryEventId != null)
            ElementUtil.setInt(feedbackEvent, "search-query-event-id", this.searchQueryEventId.intValue());

        if (this.text != null)
            feedbackEvent.addChild(this.text.toElement());

        return feedbackEvent;
    }

    public String toXmlString() {
        StringBuffer string = new StringBuffer();

        // Scalar fields come first, then nested objects. nav-session-id and the two event ids are
        // omitted when null, but poi-id, provider-id and screen-id are always written, empty when
        // null. With only poiId set to p1, the output is the opening tag, a poi-id element holding
        // p1, empty provider-id and screen-id elements, and the closing tag.
        string.append("<feedback-event attribute=\"false\">");

        if (navSessionId != null)
            string.append("<nav-session-id attribute=\"true\" type=\"uint32\">").append(navSessionId.longValue()).append("</nav-session-id>");

        if (poiId != null) {
            string.append("<poi-id attribute=\"true\" type=\"string\">").append(poiId).append("</poi-id>");
        } else {
            string.append("<poi-id attribute=\"true\" type=\"string\">").append("").append("</poi-id>");
        }

        if (providerId != null) {
            // providerId passes through Address2.escapeXml before it is appended.
            string.append("<provider-id attribute=\"true\" type=\"string\">").append(Address2.escapeXml(providerId)).append("</provider-id>");
        } else {
            string.append("<provider-id attribute=\"true\" type=\"string\">").append("").append("</provider-id>");
        }

        if (routeRequestEventId != null)
            string.append("<route-request-event-id attribute=\"true\" type=\"int32\">").append(routeRequestEventId.intValue()).append("</route-request-event-id>");

        if (screenId != null) {
            string.append("<screen-id attribute=\"true\" type=\"string\">").append(screenId).append("</screen-id>");
        } else {
            string.append("<screen-id attribute=\"true\" type=\"string\">").append("").append("</screen-id>");
        }

        if (searchQueryEventId != null)
            string.append("<search-query-event-id attribute=\"true\" type=\"int32\">").append(searchQueryEventId.intValue()).append("</search-query-event-id>");

        if (destination != null)
            string.append(destination.toXml());

        for (int i = 0; i < this.issueTypes.size(); i++)
            string.append(((IssueType) issueTypes.elementAt(i)).toXmlString());

        if (origin != null)
            string.append(origin.toXml());

        if (place != null)
            string.append(place.toXmlString());

        if (text != null)
            string.append(text.toXmlString());

        string.append("</feedback-event>");

        return string.toString();
    }
}
