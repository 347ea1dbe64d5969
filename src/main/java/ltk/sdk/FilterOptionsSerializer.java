package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

/** Writes FilterOptions into a request's element tree, and reads a loyalty program card into them. */
public class FilterOptionsSerializer {

	/** The card's attributes and children, copied under a filter-options element. */
	public static XmlNode toElement(FilterOptions o) {
		XmlNode e = new XmlNode("filter-options");
		if (o.card != null) {
			copyContent(o.card, e);
		}
		return e;
	}

	public static FilterOptions parseCard(XmlNode card) {
		return new FilterOptions(card);
	}

	private static void copyContent(XmlNode from, XmlNode to) {
		for (int i = 0; i < from.getAttributeCount(); i++) {
			to.setAttribute(from.getAttributeName(i), from.getAttributeType(i), from.getAttributeValue(i));
		}
		for (Enumeration c = from.getChildren(); c.hasMoreElements();) {
			XmlNode child = (XmlNode) c.nextElement();
			copyContent(child, new XmlNode(child.getName(), to));
		}
	}
}
