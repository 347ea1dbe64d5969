package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * The "key" identifies the style to be used to render the result.
 */
public class ResultStyle {

	private String key;

	private static final int TYPE_ID = 80;
	private static final int ATTRIBUTE_FLAG = 1;

	/**
	 * A null element yields null rather than an empty ResultStyle.
	 */
	public static ResultStyle fromXml(XmlNode element) {

		ResultStyle obj;

		if (element == null) {
			obj = null;
		} else {
			obj = new ResultStyle();
			obj.setKey(ElementUtil.getString(element, "key"));

		}

		return obj;
	}

	/**
	 * Style to be applied to object returned by the query.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Style to be applied to object returned by the query.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The key attribute is left out when null, whereas toXmlString always writes a key element,
	 * empty if unset.
	 */
	public XmlNode toElement() {
		XmlNode result = new XmlNode("result-style");

		if (key != null) {
			ElementUtil.setString(result, "key", key);
		}

		return result;
	}

	public java.lang.String toXmlString() {
		StringBuffer result = new StringBuffer();

		result.append("<result-style attribute=\"false\">");

		if (key != null) {
			result.append("<key attribute=\"true\" type=\"string\">")
					.append(key).append("</key>");
		} else {
			result.append("<key attribute=\"true\" type=\"string\">")
					.append("").append("</key>");
		}

		result.append("</result-style>");

		return result.toString();
	}

}
