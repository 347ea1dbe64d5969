package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** Writes FilterOptions into a request's element tree, and reads a loyalty program card into them. */
public class FilterOptionsSerializer {

	/** The card's attributes and children, copied under a filter-options element. */
	public static XmlNode toElement(FilterOptions o) {
		XmlNode e = new XmlNode("filter-options");
		if (o.card != null) {
			AnalyticsEvent.copyContent(o.card, e);
		}
		return e;
	}

	public static FilterOptions parseCard(XmlNode card) {
		return new FilterOptions(card);
	}
}
