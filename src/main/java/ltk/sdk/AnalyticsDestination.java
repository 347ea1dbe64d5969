package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * AnalyticsDestination is a wrapper of the analytics-event-destination element.
 *
 */
public class AnalyticsDestination {
	private static final int MSG_ID = 4;
	private static final int MSG_VERSION = 0;
	
	private AnalyticsEvent place;
	/**
	 * Extract information in a analytics-event-destination element to create an object
	 * @param element - analytics-event-destination element
	 * @return AnalyticsDestination object with attributes fetched from given element,
	 * null if element is null
	 */
	public static AnalyticsDestination parse(XmlNode element)
	{
		// A null element yields null rather than an empty object.
		if (element == null)
		{
			return null;
		}
		AnalyticsDestination dest = new AnalyticsDestination();
		// The place child is always parsed. A missing child is handled by AnalyticsEvent.parse.
		AnalyticsEvent place = AnalyticsEvent.fromElement(ElementUtil.getChild(
				element, "analytics-event-place"));
		dest.setPlace(place);
		return dest;
	}
	
	/**
	 * Get place object that this object associated with
	 * @return AnalyticsEvent object
	 */
	public AnalyticsEvent getPlace() {
		return place;
	}
	
	/**
	 * Set place object for this object
	 * @param place - place object
	 */
	public void setPlace(AnalyticsEvent place) {
		this.place = place;
	}
	
	/**
     * Wrap all information of this object into an element.
     *  
     * @return analytics-event-destination element holding this object's data.
     */
	public XmlNode toPacket(){
		XmlNode element = new XmlNode(
				"analytics-event-destination");
		// Without a place, both toPacket and toXml produce an empty analytics-event-destination
		// element.
		if (this.place != null)
		{
			element.addChild(this.place.toElement());
		}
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
		buffer.append("<").append("analytics-event-destination").append(" attribute=\"").append("false").append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
		if (this.place != null)
		{
			buffer.append(this.place.toXmlString());
		}
		buffer.append("</").append("analytics-event-destination").append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}
}
