package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * This class represents an XML want-extapp-contents element.
 * </p>
 */

public class ExtAppContents {
	private Vector contents;

	/**
	 * Constructs a new want-extapp-contents element.
	 * 
	 * @exclude
	 */
	public ExtAppContents() {
		this.contents = new Vector();
	}
	
	/**
	 * A null element yields null. Otherwise there is one entry per "pair" child in document order;
	 * other children are ignored.
	 */
	public static ExtAppContents fromDocument(com.jalnetec.xml.XmlNode element) {
		if(null == element){
			return null;
		} else {
			final ExtAppContents rsp = new ExtAppContents();
			final Enumeration e = element.getChildren("pair");
			while(e.hasMoreElements()){
				KeyValueItem content = KeyValueItem.fromDocument((com.jalnetec.xml.XmlNode) e.nextElement());
				rsp.addContent(content);
			}
			return rsp;
		}
	}

	/**
	 * Gets the extapp-contents set in this ExtAppContents.
	 * 
	 * @return a vector with the key value pair elements
	 */
	public Vector getContents() {
		return this.contents;
	}

	/**
	 * Adds a key value association to this ExtAppContents.
	 * 
	 * @param content
	 *            the key value pair element
	 */
	public void addContent(KeyValueItem content) {
		this.contents.addElement(content);
	}

	/**
	 * {@hide}
	 * Create the want-extapp-contents element.
	 */
	public com.jalnetec.xml.XmlNode toDocument() {
		// Pairs are written in insertion order. An empty set yields an element with no children.
		final com.jalnetec.xml.XmlNode result = new com.jalnetec.xml.XmlNode("want-extapp-contents");
		for(int i = 0; i < contents.size(); i++){
			KeyValueItem content = (KeyValueItem) contents.elementAt(i);
			com.jalnetec.xml.XmlNode pair = content.toDocument();
			result.addChild(pair);
		}
		return result;
	}
	public String toXml() {
		StringBuffer buf = new StringBuffer();

		// The wrapper always carries attribute="false", even when there are no pairs.
		buf.append("<want-extapp-contents attribute=\"false\">");
		for(int i = 0; i < contents.size(); i++){
			KeyValueItem content = (KeyValueItem) contents.elementAt(i);
			String pair = content.toXml();
			buf.append(pair);
		}
		buf.append("</want-extapp-contents>");
		
		return buf.toString();
	}
	
	private static final int ELEMENT_ID = 110;
	private static final int ELEMENT_FLAGS = 0;
}
