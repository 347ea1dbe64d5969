package ltk.sdk;

import com.jalnetec.protocol.ReadableElement;
import com.jalnetec.protocol.WritableElement;
import com.jalnetec.protocol.fields.StringAttribute;
import com.jalnetec.protocol.fields.UInt32Attribute;

/**
 * An error condition associated with a transaction.
 */
public class TransactionError2 {

	private Long code;
	private Long detailedCode;
	private String description;

	private static final int TYPE_ID = 100;
	private static final int ATTRIBUTE_FLAG = 7;

	/**
	 * Returns null for a null element. Code and detailed-code are read only when present, so their
	 * getters stay null when the element lacks them.
	 */
	public static TransactionError2 fromXml(ReadableElement element) {

		TransactionError2 obj;

		if (element == null) {
			obj = null;
		} else {
			obj = new TransactionError2();
			if (element.hasChild("code")) {
				obj.setCode(new Long(UInt32Attribute.read(element, "code")));
			}

			// Description is read unconditionally, unlike the two numeric fields.
			obj.setDescription(StringAttribute.read(element, "description"));

			if (element.hasChild("detailed-code")) {
				obj.setDetailedCode(new Long(UInt32Attribute.read(element, "detailed-code")));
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


	/**
	 * Each field is written only when non-null, in the order code, description, detailed-code.
	 */
	public WritableElement toElement() {
		WritableElement result = new WritableElement("transaction-error");

		if (code != null) {
			UInt32Attribute.write(result, "code", code.longValue());
		}

		if (description != null) {
			StringAttribute.write(result, "description", description);
		}

		if (detailedCode != null) {
			UInt32Attribute.write(result, "detailed-code", detailedCode.longValue());
		}

		return result;
	}

	/**
	 * Uses the same order as toElement, but description is always emitted, empty when null, while
	 * unset codes are left out.
	 */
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
