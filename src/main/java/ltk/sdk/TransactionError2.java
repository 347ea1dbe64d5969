/*
 * Holds a transaction error made of a numeric code, a detailed code and a text description, and
 * moves it between objects and XML. fromXml sets each field from the matching child, toElement
 * writes back only the non-null fields, and toXmlString builds the same layout as literal text.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * An error condition associated with a transaction.
 */
public class TransactionError2 {

	/**
	 * Boxed so that a code missing from the XML stays null and is left out when serialized again.
	 */
	private Long code;
	private Long detailedCode;
	private String description;

	private static final int TYPE_ID = 100;
	private static final int ATTRIBUTE_FLAG = 7;

	public static TransactionError2 fromXml(XmlNode element) {

		TransactionError2 obj;

		if (element == null) {
			obj = null;
		} else {
			obj = new TransactionError2();
			// Each code is read only when present, so a missing one stays null. The description is
			// set in every case to whatever getString returns.
			if (element.has("code")) {
				obj.setCode(new Long(ElementUtil.getUint(element, "code")));
			}

			obj.setDescription(ElementUtil.getString(element, "description"));

			if (element.has("detailed-code")) {
				obj.setDetailedCode(new Long(ElementUtil.getUint(element, "detailed-code")));
			}

		}

		return obj;
	}

	/**
	 * Error code.
	 */
	public Long getCode() {
		return code;
	}

	/**
	 * Error code.
	 */
	public void setCode(Long code) {
		this.code = code;
	}



	/**
	 * A textual description of the error condition.
	 */
	public void setDescription(String description) {
		this.description = description;

	}
	public String getDescription() {
		return description;

	}


	/**
	 * A detailed error code.
	 */
	public void setDetailedCode(Long detailedCode) {
		this.detailedCode = detailedCode;

	}
	public Long getDetailedCode() {
		return detailedCode;

	}


	public XmlNode toElement() {
		XmlNode result = new XmlNode("transaction-error");

		if (code != null) {
			ElementUtil.setUint(result, "code", code.longValue());
		}

		if (description != null) {
			ElementUtil.setString(result, "description", description);
		}

		if (detailedCode != null) {
			ElementUtil.setUint(result, "detailed-code", detailedCode.longValue());
		}

		return result;
	}

	public java.lang.String toXmlString() {
		StringBuffer result = new StringBuffer();

		result.append("<transaction-error attribute=\"false\">");

		if (code != null) {
			result.append("<code attribute=\"true\" type=\"uint32\">")
					.append(code.longValue()).append("</code>");
		}

		if (description != null) {
			result.append("<description attribute=\"true\" type=\"string\">")
					.append(description).append("</description>");
		} else {
			result.append("<description attribute=\"true\" type=\"string\">")
					.append("").append("</description>");
		}

		if (detailedCode != null) {
			result.append(
					"<detailed-code attribute=\"true\" type=\"uint32\">")
					.append(detailedCode.longValue()).append("</detailed-code>");
		}

		result.append("</transaction-error>");

		return result.toString();
	}

}
