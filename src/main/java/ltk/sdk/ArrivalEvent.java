package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * ArrivalEvent is a wrapper of the arrival-event element.
 *
 */
public class ArrivalEvent {
	private static final int PROTOCOL_VERSION = 10;
	private static final int MESSAGE_FLAGS = 0x07;
	
	private AnalyticsEvent place;
	private Long sessionId;
	private byte[] routeId;
	private Integer requestEventId;
	
	/**
	 * Extract information from an arrival-event element to create an object.
	 * @param element - arrival-event element
	 * @return ArrivalEvent object with attributes fetched from given element, 
	 * null if element is null.
	 */
	public static ArrivalEvent parse(XmlNode element){
		// A null element yields null rather than an empty event.
		if(element == null){
			return null;
		}		
		ArrivalEvent arrival = new ArrivalEvent();
		// The place child is always parsed. The three fields below are set only when their element
		// is present and stay null otherwise.
		AnalyticsEvent place = AnalyticsEvent.fromElement(ElementUtil.getChild(
				element, "analytics-event-place"));
		arrival.setPlace(place);
		
		if (element.contains("nav-session-id"))
		{
			// nav-session-id is unsigned 32-bit, so it is held in a Long. A value like 4294967295
			// would be negative as an int.
			Long sessionId = new Long(ElementUtil.getUint(element,
					"nav-session-id"));
			arrival.setSessionId(sessionId);
		}
		
		if (element.contains("route-id"))
		{
			arrival.setRouteId(element.getBinary("route-id"));
		}
		
		if (element
				.contains("route-request-event-id"))
		{
			// route-request-event-id is signed 32-bit, so an Integer holds it.
			Integer requestEventId = new Integer(ElementUtil.getInt(
					element, "route-request-event-id"));
			arrival.setRequestEventId(requestEventId);
		}
		return arrival;
	}
	
	/**
	 * Get place object that this event associated with
	 * @return AnalyticsEvent object
	 */
	public AnalyticsEvent getPlace() {
		return place;
	}
	
	/**
	 * Set request event id for this event
	 * 
	 * @param requestEventId - Integer object for request event id attribute
	 */
	public void setRequestEventId(Integer requestEventId) {
		this.requestEventId = requestEventId;
	}
	
	/**
	 * Set session id for this event.
	 * 
	 * @param sessionId - Long object for 
	 * session id
	 */
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * Set place object for this event
	 * @param place - AnalyticsEvent object 
	 */
	public void setPlace(AnalyticsEvent place) {
		this.place = place;
	}
	
	/**
	 * Set route id for this event.
	 * 
	 * @param routeId - byte array
	 */
	public void setRouteId(byte[] routeId) {
		this.routeId = routeId;
	}
	
	/**
	 * Get session id
	 * @return Long object for session id, 
	 * return null if this information is optional
	 */
	public Long getSessionId(){
		return this.sessionId;
	}
	
	/**
	 * Get byte array of route-id
	 * @return byte array
	 */
	public byte[] getRouteId()
	{
		return this.routeId;
	}
	
	/**
	 * Get Integer object of request id
	 * @return Integer object
	 */
	public Integer getRequestEventId(){
		return this.requestEventId;
	}
	
	/**
     * Wrap all information of this object into an element.
     *  
     * @return arrival-event element holding this object's data.
     */
	public XmlNode toPacket(){
		XmlNode element = new XmlNode("arrival-event");
		// Null fields are omitted, so a parsed event converts back with only the elements that
		// were present. Place is the first child.
		if (this.place != null)
			element.addChild(this.place.toElement());
		if (this.sessionId != null)
			ElementUtil.setUint(element, "nav-session-id",
					this.sessionId.longValue());
		if (this.routeId != null)
			element.setBinary("route-id", this.routeId);
		if (this.requestEventId != null)
			ElementUtil.setInt(element,
					"route-request-event-id",
					this.requestEventId.intValue());
		return element;
	}
	
	/**
	 * Get data associated with this object, and 
	 * convert those data to appropriate XML string  
	 * 
	 * @return String represents data associated with 
	 * this object 
	 */
	public String toXml(){
		StringBuffer buffer = new StringBuffer();
		// toXml writes the fields in a different order from toPacket: session id, route id,
		// request event id, then place last.
		buffer.append("<").append("arrival-event").append(" attribute=\"").append("false").append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
		if (this.sessionId != null)
			buffer.append("<").append("nav-session-id").append(" attribute=\"").append("true").append("\" type=\"").append("uint32").append("\">").append(this.sessionId.longValue()).append("</").append("nav-session-id").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		if(this.routeId != null){
			// In the XML form the binary route id becomes Base64 text, so 3 bytes turn into 4
			// characters.
			String routeIdStr = CompressionFactory.getInstance().encode(this.routeId);
			
			buffer.append("<").append("route-id").append(" attribute=\"").append("true").append("\" type=\"").append("binary").append("\">").append(routeIdStr).append("</").append("route-id").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		}
		if (this.requestEventId != null)
			buffer.append("<").append("route-request-event-id").append(" attribute=\"").append("true").append("\" type=\"").append("int32").append("\">").append(this.requestEventId.intValue()).append("</").append("route-request-event-id").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		if (this.place != null)
			buffer.append(this.place.toXmlString());
		buffer.append("</").append("arrival-event").append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}

}
