package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * Filter options a request carries (see RequestHolder): a loyalty program card as a reply listed
 * it (FilterOptionsSerializer.parseCard), which FilterOptionsSerializer writes back as a
 * filter-options element.
 */
public class FilterOptions implements ResultItem {
	XmlNode card;

	public FilterOptions() {
	}

	FilterOptions(XmlNode card) {
		this.card = card;
	}
}
