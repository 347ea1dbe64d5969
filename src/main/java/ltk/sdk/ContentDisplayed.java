package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * ContentDisplayed is a wrapper of the content-displayed element.
 * 
 *
 */
public class ContentDisplayed {
	private static final int CONTENT_ID = 19;
	private static final int CONTENT_VERSION = 3;
	
	private String country;
	private String type;
	
	/**
	 * Extract information in a content-displayed element
	 * to create an object
	 * @param element - content-displayed element
	 * @return ContentDisplayed object with attributes fetched from given element
	 * or null if element is null.
	 */
	public static ContentDisplayed parse(XmlNode element){
		// A null element yields null rather than an empty object.
		if(null == element){
			return null;
		}
		ContentDisplayed display = new ContentDisplayed();
		// Whatever StringUtil.get returns is stored. A null value is left out by toPacket but
		// written as an empty element by toXml.
		display.setCountry(ElementUtil.getString(element, "country"));
		display.setType(ElementUtil.getString(element, "type"));
		return display;
	}

	/**
	 * Get country that this element is associated with
	 * @return country
	 */
	public String getCountry() {
		return this.country;
	}

	/**
	 * Set country for this element
	 * @param country - country
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Get type name related to this element.
	 * @return type name
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Set type name for this element.
	 * @param type - type name
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
     * Wrap all information of this object into an element.
     *  
     * @return content-displayed element holding this object's data.
     */
	public XmlNode toPacket(){
		XmlNode element = new XmlNode(
				"content-displayed");
		// Null fields are omitted here, so the packet may have no children.
		if (this.country != null) {
			ElementUtil.setString(element, "country",
					this.country);

		}
		if (this.type != null) {
			ElementUtil.setString(element, "type",
					this.type);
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
		buffer.append("<").append("content-displayed").append(" attribute=\"").append("false").append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
		// Unlike toPacket, toXml always writes both children. A null country becomes <country
		// attribute="true" type="string"></country>.
		if (this.country != null) {
			buffer.append("<").append("country").append(" attribute=\""). //$NON-NLS-1$ //$NON-NLS-2$
					append("true").append("\" type=\"").append("string").append("\">").append(Address2.escapeXml(this.country)).append("</").append("country").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else {
			buffer.append("<").append("country").append(" attribute=\""). //$NON-NLS-1$ //$NON-NLS-2$
					append("true").append("\" type=\"").append("string").append("\">").append("").append("</").append("country").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		// A null type likewise becomes an empty string element, not a missing one.
		if (this.type != null) {
			buffer.append("<").append("type").append(" attribute=\""). //$NON-NLS-1$ //$NON-NLS-2$
					append("true").append("\" type=\"").append("string").append("\">").append(Address2.escapeXml(this.type)).append("</").append("type").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else {
			buffer.append("<").append("type").append(" attribute=\""). //$NON-NLS-1$ //$NON-NLS-2$
					append("true").append("\" type=\"").append("string").append("\">").append("").append("</").append("type").append(">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		
		buffer.append("</").append("content-displayed").append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}

}
