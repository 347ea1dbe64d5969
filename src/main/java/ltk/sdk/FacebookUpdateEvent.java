package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 *	A description of a facebook update event element
**/
public class FacebookUpdateEvent {
	private AnalyticsEvent place;

	/**
	 * Constructs a new facebook-update-event element.
	 * 
	 * @exclude
	 */
	public FacebookUpdateEvent() {
		this.place = null;
	}
	
	/**
	 * A null element yields null rather than an empty event. Otherwise the place comes from the
	 * analytics-event-place child.
	 */
	public static FacebookUpdateEvent fromDocument(com.jalnetec.xml.XmlNode element) {
		if(null == element){
			return null;
		} else {
			FacebookUpdateEvent rsp = new FacebookUpdateEvent();
			
			//Parse place
			com.jalnetec.xml.XmlNode tempElement = ElementUtil.getChild(element, "analytics-event-place");
			rsp.setPlace(AnalyticsEvent.fromElement(tempElement));
			
			return rsp;
		}
	}
	
	/**
	 * Gets the place associated with this FacebookUpdateEvent.
	 * 
	 * @return the place associated with this event
	 */
	public AnalyticsEvent getPlace() {
		return this.place;
	}
	
	/**
	 * Sets the place associated with this FacebookUpdateEvent.
	 * 
	 * @exclude
	 * @param place
	 *            the place for this FacebookUpdateEvent
	 */
	public void setPlace(AnalyticsEvent place) {
		this.place = place;
	}
	

	/**
	 * {@hide}
	 * Create the facebook-update-event element.
	 */
	public com.jalnetec.xml.XmlNode toDocument() {
		final com.jalnetec.xml.XmlNode result = new com.jalnetec.xml.XmlNode("facebook-update-event");

		// Without a place the element is written with no children.
		if(place != null){
			result.addChild(place.toElement());
		}
		return result;
	}
	
	public String toXml() {
		StringBuffer buf = new StringBuffer();
		// The XML form always carries attribute="false", with or without a place.
		buf.append("<facebook-update-event attribute=\"false\">");
		if(place != null)
			buf.append(place.toXmlString());
		buf.append("</facebook-update-event>");
		return buf.toString();
	}
	
	private static final int ELEMENT_ID = 37;
	private static final int ELEMENT_FLAGS = 0;
}
