package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class CallEvent {
	private AnalyticsEvent place;
	private static final int CLASS_ID = 15;
	private static final int VERSION = 0;


	/**
	 * Constructor.
	 */
	public CallEvent() {
		
	}


	/**
	 * Creates a CallEvent from a property bag, or returns null if
	 * the property bag is null.
	 */
	public static CallEvent parse(XmlNode p) {
		CallEvent obj = null;

		// A null bag yields null. Otherwise an event is always created, even if the place child is
		// absent.
		if (p != null) {
			obj = new CallEvent();
			// The place is read from the analytics-event-place child.
			obj.setPlace(AnalyticsEvent.fromElement(ElementUtil.getChild(p, "analytics-event-place")));
		}

		return obj;
	}
	/**
	 * Gets the place.
	 */
	public AnalyticsEvent getPlace() {
		return this.place;
	}
	/**
	 * Sets the place.
	 */
	public void setPlace(AnalyticsEvent place) {
		this.place = place;
	}

	/**
	 * Returns this object as an element.
	 * @return <code>XmlNode</code> The element representing
	 * this object.
	 */
	public XmlNode toPayload() {
		XmlNode wrapper = new XmlNode("call-event");
		// With no place, the element is sent empty. toXml behaves the same way, so both forms
		// agree.
		if (this.place != null) {
			wrapper.addChild(this.place.toElement());
		}
		return wrapper;
	}
	/**
	 * Returns this object as an Xml Element String.
	 * @return <code>String</code> The Xml Element String representing
	 * this object.
	 */
	public String toXml() {
		StringBuffer elementBuffer = new StringBuffer();
		elementBuffer.append("<call-event");
		elementBuffer.append(" attribute=\"false\"");
		elementBuffer.append(">");
		if (this.place != null) {
			elementBuffer.append(this.place.toXmlString());
		}
		elementBuffer.append("</call-event>");
		return elementBuffer.toString();
	}

}
