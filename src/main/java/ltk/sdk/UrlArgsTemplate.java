package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class UrlArgsTemplate {
	private String template;
	private String type;
	private static final int CLASS_ID = 105;
	private static final int VERSION = 3;


	/**
     * Creates a UrlArgsTemplate from a property bag, or returns null if
     * the property bag is null.
     */
	public static UrlArgsTemplate parse(XmlNode p) {
		UrlArgsTemplate obj = null;

		// A null bag yields null rather than an empty template, so callers must check for it.
		if (p != null) {
			obj = new UrlArgsTemplate();
			obj.setTemplate(ElementUtil.getString(p, "template"));
			obj.setType(ElementUtil.getString(p, "type"));
		}

		return obj;
	}
	/**
     * Gets the template.
     */
	public String getTemplate() {
		return this.template;
	}
	/**
     * Sets the template.
     */
	public void setTemplate(String template) {
		this.template = template;
	}
	/**
     * Gets the type.
     */
	public String getType() {
		return this.type;
	}
	/**
     * Sets the type.
     */
	public void setType(String type) {
		this.type = type;
	}

	/**
     * Returns this object as an element.
     * @return <code>XmlNode</code> The element representing
     * this object.
     */
	public XmlNode toPayload() {
		XmlNode wrapper = new XmlNode("url-args-template");
		// Null fields are left out of the element entirely. toXml writes them as empty elements
		// instead, so the two forms differ when a field is null.
		if (this.template != null) {
			ElementUtil.setString(wrapper, "template", this.template);
		}
		if (this.type != null) {
			ElementUtil.setString(wrapper, "type", this.type);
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
		elementBuffer.append("<url-args-template");
		// The wrapper is marked attribute="false", and each child is marked attribute="true" with
		// type string.
		elementBuffer.append(" attribute=\"false\"");
		elementBuffer.append(">");
		// Both children are always written. A null template gives <template attribute="true"
		// type="string"></template>.
		if (this.template != null) {
			elementBuffer.append("<template");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"string\"");
			elementBuffer.append(">");
			elementBuffer.append(this.template).append("</template>");
		} else {
			elementBuffer.append("<template");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"string\"");
			elementBuffer.append(">");
			elementBuffer.append("").append("</template>");
		}
		if (this.type != null) {
			elementBuffer.append("<type");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"string\"");
			elementBuffer.append(">");
			elementBuffer.append(this.type).append("</type>");
		} else {
			elementBuffer.append("<type");
			elementBuffer.append(" attribute=\"true\"");
			elementBuffer.append(" type=\"string\"");
			elementBuffer.append(">");
			elementBuffer.append("").append("</type>");
		}
		elementBuffer.append("</url-args-template>");
		return elementBuffer.toString();
	}

}
