package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/** Writes FilterOptions into a request's element tree. */
public class FilterOptionsSerializer {

	public static XmlNode toElement(FilterOptions o) {
		return new XmlNode("filter-options");
	}
}
