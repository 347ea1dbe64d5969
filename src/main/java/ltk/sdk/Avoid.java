/*
 * Holds a single string value and converts it to and from XML. fromXml reads the "value" child
 * into a new instance. toElement rebuilds an "avoid" node from that value, and toXmlString writes
 * the same shape as literal text with type markers.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * A kind of avoidance.
 */
public class Avoid {

	private String value;

	private static final int TYPE_ID =13;
	private static final int ATTRIBUTE_FLAG = 1;

	/**
	 * A null element returns null rather than an empty instance, so callers must check the result.
	 */
	public static Avoid fromXml(XmlNode element) {

		Avoid obj;

		if (element == null) {
			obj = null;
		} else {
			obj = new Avoid();
			obj.setValue(ElementUtil.getString(element, "value"));

		}

		return obj;
	}

	/**
	 * A kind of avoidance.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * A kind of avoidance.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public XmlNode toElement() {
		XmlNode result = new XmlNode("avoid");

		if (value != null) {
			ElementUtil.setString(result, "value", value);
		}

		return result;
	}

	public java.lang.String toXmlString() {
		StringBuffer result = new StringBuffer();

		result.append("<avoid attribute=\"false\">");

		// Unlike toElement, which leaves out a null value, the text form always writes a value
		// element and leaves it empty when value is null.
		if (value != null) {
			result.append("<value attribute=\"true\" type=\"string\">")
					.append(value).append("</value>");
		} else {
			result.append("<value attribute=\"true\" type=\"string\">")
					.append("").append("</value>");
		}

		result.append("</avoid>");

		return result.toString();
	}

}
