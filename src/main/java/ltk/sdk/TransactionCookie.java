/*
 * Carries a provider id and opaque binary state, and converts between this object and an XmlNode.
 * It also builds an XML string by hand. fromElement returns null for a null node and leaves state
 * null when the node has no state child. toElement leaves out null fields.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class TransactionCookie {
	/**
	 * Neither constant is read by the methods of this class.
	 */
	private static final int DEFAULT_SIZE = 98;
	private static final int DEFAULT_COUNT = 3;
	private String providerId;
	private byte[] state;

	public static TransactionCookie fromElement(XmlNode e) {
		if(e == null)
			return null;
			
		TransactionCookie object = new TransactionCookie();

		object.setProviderId(ElementUtil.getString(e, "provider-id"));
		if(e.has("state")){
			object.setState(e.getBinary("state"));
		}
		return object;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String associatedProviderId) {
		this.providerId = associatedProviderId;
	}

	public void setState(byte[] state) {
		this.state = state;
	}

	public byte[] getState() {
		return state;
	}

	public XmlNode toElement() {
		XmlNode outputElement = new XmlNode("transaction-cookie");
		if(providerId != null) {
			ElementUtil.setString(outputElement, "provider-id", providerId);
		}
		if(state != null){
			outputElement.setBinary("state", state);
		}
		return outputElement;
	}
	
	public String toXmlString() {
	    StringBuffer sb = new StringBuffer();
	    sb.append("<").append("transaction-cookie").append(" attribute=\"false\"").append(">");
	    if(providerId != null) {
            sb.append("<").append("provider-id").append(" attribute=\"true\"").append(" type=\"string\">");
            // The id is XML-escaped before it is appended, since the string is built by hand
            // rather than through XmlNode.
            sb.append(Address2.escapeXml(providerId));
            sb.append("</").append("provider-id").append(">");
        }else {
            // A null id still produces an empty provider-id element, whereas toElement leaves the
            // element out.
            sb.append("<").append("provider-id").append(" attribute=\"true\"").append(" type=\"string\">");
            sb.append("");
            sb.append("</").append("provider-id").append(">");
        }
	    if(state != null){
	        // The binary state is turned into text by the CompressionFactory singleton; a null
	        // state writes no state element.
	        String st = CompressionFactory.getInstance().encode(state);
            sb.append("<").append("state").append(" attribute=\"true\"").append(" type=\"binary\">");
            sb.append(st);
            sb.append("</").append("state").append(">");
        }
	    sb.append("</").append("transaction-cookie").append(">");
	    return sb.toString();
	}

}
