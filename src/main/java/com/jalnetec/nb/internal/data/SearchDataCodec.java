package com.jalnetec.nb.internal.data;

import com.jalnetec.protocol.util.StringValues;
import com.jalnetec.protocol.util.IntValues;
import com.jalnetec.protocol.util.ChildElements;
import com.jalnetec.protocol.util.LongValues;
import com.jalnetec.protocol.ReplyElement;
import com.jalnetec.protocol.QueryElement;
import com.jalnetec.nb.data.NamedList;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.ResultSlice;
import com.jalnetec.nb.search.SearchFilter;

import java.util.Enumeration;

import ltk.sdk.StringUtil2;
import ltk.sdk.KeyValueItem;
import ltk.sdk.PoiAttributeCookie;

public class SearchDataCodec {
	private static final String AIRPORT_TYPE = "airport";
	private static final String FREEFORM_TYPE = "freeform";
	private static final String INTERSECT_TYPE = "intersect";
	private static final String PHONE_TYPE = "phone";
	private static final String STREET_TYPE = "street";

	/**
	 * Writes the same three attributes that parseSlice reads back.
	 */
	public static QueryElement toSliceXml(ResultSlice slice) {
		QueryElement element = new QueryElement("sliceres");
		IntValues.set(element, "start", slice.getStart());
		IntValues.set(element, "end", slice.getEnd());
		IntValues.set(element, "total", slice.getTotal());
		return element;
	}

	/**
	 * The values are read as long and cast to int, so anything outside the int range wraps rather
	 * than failing.
	 */
	public static ResultSlice parseSlice(ReplyElement node) {
		ResultSlice resultSlice = new ResultSlice();
		resultSlice.setStart((int) LongValues.get(node, "start"));
		resultSlice.setEnd((int) LongValues.get(node, "end"));
		resultSlice.setTotal((int) LongValues.get(node, "total"));
		return resultSlice;
	}

	/**
	 * Section and type fall back to empty strings. A cookie is attached only when its child
	 * element is present.
	 */
	public static Pair parsePair(ReplyElement node) {
		Pair pair = new Pair(StringValues.get(node, "key"), StringValues.get(node, "value"));
		pair.setSection(StringValues.getOrEmpty(node, "section"));
		pair.setType(StringValues.getOrEmpty(node, "type"));
		ReplyElement cookie = ChildElements.get(node, "poi-attribute-cookie");
		if (cookie != null) {
			pair.setPoiAttributeCookie(PoiAttributeCookie.fromElement(cookie));
		}
		return pair;
	}

	public static NamedList parsePairGroup(ReplyElement node) {
		NamedList namedList = new NamedList();
		namedList.setName(StringValues.getOrEmpty(node, "name"));
		Enumeration pairs = node.getChildren("pair");
		while (pairs.hasMoreElements()) {
			namedList.addItem(SearchDataCodec.parsePair((ReplyElement) pairs.nextElement()));
		}
		return namedList;
	}

	public static QueryElement createResultStyle(String style) {
		QueryElement element = new QueryElement("result-style");
		StringValues.set(element, "key", style);
		return element;
	}

	/**
	 * Type 3 is sent as airport and type 9 as freeform. Every other type is street or intersect,
	 * depending on whether the cross street is blank.
	 */
	public static QueryElement toAddressXml(NavLocation location) {
		String airport = location.getAirport();
		QueryElement element = new QueryElement("address");
		if (location.getType() == 3) {
			StringValues.set(element, "type", "airport");
			// A blank airport name falls back to the area name.
			if (airport == null || airport.length() == 0) {
				airport = location.getAreaName();
			}
		} else if (location.getType() == 9) {
			StringValues.set(element, "type", "freeform");
			String freeform = location.getFreeform();
			if (freeform == null || freeform.length() < 0) {
				throw new IllegalArgumentException("Value for freeform search cannot be empty");
			}
			StringValues.set(element, "freeform", freeform);
		} else {
			// In this branch the local variable holds the cross street, so the airport attribute
			// below is written from it.
			airport = location.getCrossStreet();
			if (airport == null || airport.equals("")) {
				StringValues.set(element, "type", "street");
			} else {
				StringValues.set(element, "type", "intersect");
			}
		}
		// Every attribute is always written, with null turned into an empty string, so the element
		// carries the same attribute set for every type.
		StringValues.set(element, "sa", StringUtil2.emptyIfNull(location.getAddress()));
		StringValues.set(element, "xstr", StringUtil2.emptyIfNull(location.getCrossStreet()));
		StringValues.set(element, "str", StringUtil2.emptyIfNull(location.getStreet()));
		StringValues.set(element, "city", StringUtil2.emptyIfNull(location.getCity()));
		StringValues.set(element, "state", StringUtil2.emptyIfNull(location.getState()));
		StringValues.set(element, "postal", StringUtil2.emptyIfNull(location.getPostalCode()));
		StringValues.set(element, "airport", StringUtil2.emptyIfNull(airport));
		StringValues.set(element, "county", StringUtil2.emptyIfNull(location.getCounty()));
		StringValues.set(element, "country", StringUtil2.emptyIfNull(location.getCountry()));
		return element;
	}

	/**
	 * Filter pairs are written in index order, and the result-style child is always appended last.
	 */
	public static QueryElement toSearchFilterXml(SearchFilter filter) {
		QueryElement element = new QueryElement("search-filter");
		int filterCount = filter.getFilterCount();
		for (int i = 0; i < filterCount; i++) {
			element.addChild(SearchDataCodec.toPairXml(filter.getFilter(i)));
		}
		element.addChild(SearchDataCodec.createResultStyle(filter.getResultStyle()));
		return element;
	}

	/**
	 * Data type 0 is a plain key/value pair. Any other type becomes a nested interest search
	 * filter.
	 */
	public static QueryElement toPairXml(Pair pair) {
		if (pair.getDataType() == 0) {
			QueryElement element = new QueryElement("pair");
			StringValues.set(element, "key", pair.getKey());
			StringValues.set(element, "value", pair.getValue());
			return element;
		}
		return SearchDataCodec.createInterestFilter(pair);
	}

	/**
	 * Example: data type 1 with value "42" gives search-result-id "category=42". An unrecognised
	 * type gives "=42".
	 */
	private static QueryElement createInterestFilter(Pair pair) {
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
		QueryElement filterElement = new QueryElement("search-filter");
		QueryElement namePair = new QueryElement("pair");
		StringValues.set(namePair, "key", "name");
		StringValues.set(namePair, "value", pair.getData());
		filterElement.addChild(namePair);
		QueryElement idPair = new QueryElement("pair");
		StringValues.set(idPair, "key", "search-result-id");
		StringValues.set(idPair, "value", str + "=" + pair.getValue());
		filterElement.addChild(idPair);
		filterElement.addChild(SearchDataCodec.createResultStyle("interest"));
		return filterElement;
	}

	/**
	 * Only key and value are copied. Section, type and cookie are dropped.
	 */
	public static KeyValueItem createPairItem(Pair pair) {
		KeyValueItem item = new KeyValueItem();
		item.setKey(pair.getKey());
		item.setValue(pair.getValue());
		return item;
	}
}
