/*
 * Wraps one AnalyticsEvent for XML transfer. fromXml reads the event from the
 * "analytics-event-place" child, while toElement and toXmlString nest the event's own serialized
 * form inside a "place-message-event" wrapper.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class PlaceMessageEvent {

	private AnalyticsEvent event;

	private static final int EVENT_TYPE = 73;
	private static final int ATTRIBUTE_FLAG = 0;

	public static PlaceMessageEvent fromXml(XmlNode element) {

		PlaceMessageEvent obj;

		if (element == null) {
			obj = null;
		} else {
			obj = new PlaceMessageEvent();
			obj.setEvent(AnalyticsEvent.fromElement(ElementUtil.getChild(element,
					"analytics-event-place")));

		}

		return obj;
	}

	public AnalyticsEvent getEvent() {
		return event;
	}

	public void setEvent(AnalyticsEvent event) {
		this.event = event;
	}

	public XmlNode toElement() {
		XmlNode result = new XmlNode("place-message-event");

		// A null event gives an empty wrapper in both output forms rather than an error.
		if (event != null) {
			result.addChild(event.toElement());
		}

		return result;
	}

	public java.lang.String toXmlString() {
		StringBuffer result = new StringBuffer();

		result.append("<place-message-event attribute=\"false\">");

		if (event != null) {
			result.append(event.toXmlString());
		}

		result.append("</place-message-event>");

		return result.toString();
	}

}
