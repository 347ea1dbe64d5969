/*
 * Builds and reads the XML forms of search data: result slices, key/value pairs and named pair
 * groups, addresses and search filters. A search filter is written as its pairs followed by a
 * result-style node. A pair with a nonzero data type is written as a nested interest filter
 * instead of a plain key/value pair. Addresses always carry every field, with nulls written as
 * empty strings, plus a type chosen from the location's kind.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.NamedList;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.ResultSlice;
import com.jalnetec.nb.search.SearchFilter;

import java.util.Enumeration;

import ltk.sdk.StringUtil2;
import ltk.sdk.KeyValueItem;
import ltk.sdk.ProviderCookie;

public class SearchDataCodec {
	private static final String AIRPORT_TYPE = "airport";
	private static final String FREEFORM_TYPE = "freeform";
	private static final String INTERSECT_TYPE = "intersect";
	private static final String PHONE_TYPE = "phone";
	private static final String STREET_TYPE = "street";

	public static XmlNode toSliceXml(ResultSlice slice) {
		XmlNode element = new XmlNode("sliceres");
		ElementUtil.setInt(element, "start", slice.getStart());
		ElementUtil.setInt(element, "end", slice.getEnd());
		ElementUtil.setInt(element, "total", slice.getTotal());
		return element;
	}

	/**
	 * Values are read as long and narrowed to int. A value outside int range keeps only its low 32
	 * bits, so it will not match what was sent.
	 */
	public static ResultSlice parseSlice(XmlNode node) {
		ResultSlice resultSlice = new ResultSlice();
		resultSlice.setStart((int) ElementUtil.getLong(node, "start"));
		resultSlice.setEnd((int) ElementUtil.getLong(node, "end"));
		resultSlice.setTotal((int) ElementUtil.getLong(node, "total"));
		return resultSlice;
	}

	/**
	 * Key and value are read without a default, while section and type default to the empty
	 * string. The provider cookie is set only when a poi-attribute-cookie child is present.
	 */
	public static Pair parsePair(XmlNode node) {
		Pair pair = new Pair(ElementUtil.getString(node, "key"), ElementUtil.getString(node, "value"));
		pair.setSection(ElementUtil.getString(node, "section", ""));
		pair.setType(ElementUtil.getString(node, "type", ""));
		XmlNode cookie = ElementUtil.getChild(node, "poi-attribute-cookie");
		if (cookie != null) {
			pair.setPoiAttributeCookie(ProviderCookie.fromElement(cookie));
		}
		return pair;
	}

	/**
	 * Pairs are added in document order. A node with no "pair" children yields an empty list,
	 * whose name is "" when the node has no name.
	 */
	public static NamedList parsePairGroup(XmlNode node) {
		NamedList namedList = new NamedList();
		namedList.setName(ElementUtil.getString(node, "name", ""));
		Enumeration pairs = node.getChildren("pair");
		while (pairs.hasMoreElements()) {
			namedList.addItem(SearchDataCodec.parsePair((XmlNode) pairs.nextElement()));
		}
		return namedList;
	}

	public static XmlNode createResultStyle(String style) {
		XmlNode element = new XmlNode("result-style");
		ElementUtil.setString(element, "key", style);
		return element;
	}

	/**
	 * The type is chosen as follows. AIRPORT gives "airport", and the area name is used when the
	 * airport is null or empty. FREE_FORM gives "freeform" and requires a non-empty freeform text.
	 * Any other kind gives "intersect" when a cross street is present, otherwise "street". For
	 * example, a street location with cross street "Main" is written as "intersect".
	 */
	public static XmlNode toAddressXml(NavLocation location) {
		String airport = location.getAirport();
		XmlNode element = new XmlNode("address");
		if (location.getType() == NavLocation.AIRPORT) {
			ElementUtil.setString(element, "type", "airport");
			if (airport == null || airport.length() == 0) {
				airport = location.getAreaName();
			}
		} else if (location.getType() == NavLocation.FREE_FORM) {
			ElementUtil.setString(element, "type", "freeform");
			String freeform = location.getFreeform();
			if (freeform == null || freeform.length() == 0) {
				// The exception is thrown after "type" has been set, so the partly built element
				// is dropped and no address is returned.
				throw new IllegalArgumentException("Value for freeform search cannot be empty");
			}
			ElementUtil.setString(element, "freeform", freeform);
		} else {
			String crossStreet = location.getCrossStreet();
			if (crossStreet == null || crossStreet.equals("")) {
				ElementUtil.setString(element, "type", "street");
			} else {
				ElementUtil.setString(element, "type", "intersect");
			}
		}
		// All fields are written for every address type, each null turned into "". This means the
		// airport field also appears for street and freeform addresses.
		ElementUtil.setString(element, "sa", StringUtil2.emptyIfNull(location.getAddress()));
		ElementUtil.setString(element, "xstr", StringUtil2.emptyIfNull(location.getCrossStreet()));
		ElementUtil.setString(element, "str", StringUtil2.emptyIfNull(location.getStreet()));
		ElementUtil.setString(element, "city", StringUtil2.emptyIfNull(location.getCity()));
		ElementUtil.setString(element, "state", StringUtil2.emptyIfNull(location.getState()));
		ElementUtil.setString(element, "postal", StringUtil2.emptyIfNull(location.getPostalCode()));
		ElementUtil.setString(element, "airport", StringUtil2.emptyIfNull(airport));
		ElementUtil.setString(element, "county", StringUtil2.emptyIfNull(location.getCounty()));
		ElementUtil.setString(element, "country", StringUtil2.emptyIfNull(location.getCountry()));
		return element;
	}

	/**
	 * Filter pairs are written in index order from 0 to getFilterCount() minus 1. The result-style
	 * node is always appended last.
	 */
	public static XmlNode toSearchFilterXml(SearchFilter filter) {
		XmlNode element = new XmlNode("search-filter");
		int filterCount = filter.getFilterCount();
		for (int i = 0; i < filterCount; i++) {
			element.addChild(SearchDataCodec.toPairXml(filter.getFilter(i)));
		}
		element.addChild(SearchDataCodec.createResultStyle(filter.getResultStyle()));
		return element;
	}

	/**
	 * Data type 0 produces a plain pair node. Any other data type produces a nested search-filter
	 * node built by createInterestFilter.
	 */
	public static XmlNode toPairXml(Pair pair) {
		if (pair.getDataType() == 0) {
			XmlNode element = new XmlNode("pair");
			ElementUtil.setString(element, "key", pair.getKey());
			ElementUtil.setString(element, "value", pair.getValue());
			return element;
		}
		return SearchDataCodec.createInterestFilter(pair);
	}

	/**
	 * The data type selects the id prefix: 1 gives "category", 2 gives "brand-id", and any other
	 * gives an empty prefix. The name pair carries getData(), and the id pair carries the prefix,
	 * "=" and the value. For example, data type 2 with value "17" gives "brand-id=17". An unknown
	 * type gives "=17".
	 */
	private static XmlNode createInterestFilter(Pair pair) {
		String str;
		switch (pair.getDataType()) {
			case 1:
				str = "category";
				break;
			case 2:
				str = "brand-id";
				break;
			default:
				str = "";
				break;
		}
		XmlNode filterElement = new XmlNode("search-filter");
		XmlNode namePair = new XmlNode("pair");
		ElementUtil.setString(namePair, "key", "name");
		ElementUtil.setString(namePair, "value", pair.getData());
		filterElement.addChild(namePair);
		XmlNode idPair = new XmlNode("pair");
		ElementUtil.setString(idPair, "key", "search-result-id");
		ElementUtil.setString(idPair, "value", str + "=" + pair.getValue());
		filterElement.addChild(idPair);
		filterElement.addChild(SearchDataCodec.createResultStyle("interest"));
		return filterElement;
	}

	/**
	 * Only the key and value are copied. Section, type and cookie are not carried over.
	 */
	public static KeyValueItem createPairItem(Pair pair) {
		KeyValueItem item = new KeyValueItem();
		item.setKey(pair.getKey());
		item.setValue(pair.getValue());
		return item;
	}
}
