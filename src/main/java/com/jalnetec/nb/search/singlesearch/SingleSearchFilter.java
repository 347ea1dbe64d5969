/*
 * Builds the key/value filter and result style sent with a single search, either from an XML node
 * of pair elements or from a style string. A source byte from SingleSearchRequest2 becomes a
 * source name through setSource, and a country code can be added the same way; both go into the
 * inherited filter list under fixed keys. toString joins every stored pair and the result style.
 */
package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

import java.util.Enumeration;

/**
 * Search filter used by single search requests.
 */
public class SingleSearchFilter extends SearchFilter {

	/**
	 * Source names
	 */
	private static final String KEY_SOURCE = "source";
	private static final String KEY_COUNTRY_CODE = "countrycode";
	/**
	 * Each source name is chosen by setSource for exactly one source byte, e.g. 21 gives
	 * main-screen; navigation is matched by the literal value 2 rather than a SingleSearchRequest2
	 * constant.
	 */
	private static final String SOURCE_MAIN_SCREEN = "main-screen";
	private static final String SOURCE_PLACE_SCREEN = "place-screen";
	private static final String SOURCE_ADDRESS_SCREEN = "address-screen";
	private static final String SOURCE_AIRPORT_SCREEN = "airport-screen";
	private static final String SOURCE_NAVIGATION = "navigation";
	private static final String SOURCE_DEFAULT_LOCATION = "default-location";
	private static final String SOURCE_HOME_SCREEN = "home-screen";
	private static final String SOURCE_ADD_LOCATION_SCREEN = "add-location-screen";
	private static final String SOURCE_INTEREST_SCREEN = "interest-screen";
	private static final String SOURCE_MOVIE_SCREEN = "movie-screen";
	private static final String SOURCE_MOVIETHEATER_SCREEN = "movietheater-screen";
	private static final String SOURCE_POI_LAYER = "poi-layer";
	private static final String SOURCE_EXPLORE_SCREEN = "explore-screen";

	/**
	 * Style names
	 */
	public static final String STYLE_SINGLE_SEARCH = "single-search";
	/**
	 * Style strings stored as resultStyle; SingleSearchRequest2 maps each of its RESULT_STYLE ints
	 * 1 to 15 onto one of them, e.g. 2 gives suggest.
	 */
	public static final String STYLE_SUGGEST = "suggest";
	public static final String STYLE_GEOCODE = "geocode";
	public static final String STYLE_AIRPORT = "airport";
	public static final String STYLE_DEFAULT_LOCATION = "default-location";
	public static final String STYLE_INTEREST = "interest";
	public static final String STYLE_INTEREST_SEARCH = "interest-search";
	public static final String STYLE_ADD_LOCATION_SEARCH = "add-location-search";
	public static final String STYLE_ADD_INTEREST_SUGGEST = "add-interest-suggest";
	public static final String STYLE_LIST_INTEREST_SUGGEST = "list-interest-suggest";
	public static final String STYLE_RELATED_SEARCH = "related-search";
	public static final String STYLE_MOVIE_LIST = "movie-list";
	public static final String STYLE_MOVIE_THEATER = "movie-theater";
	public static final String STYLE_ADDRESS_ONLY = "address-only";
	public static final String STYLE_SUMMARY = "summary";

	/**
	 * Reads every child named pair in document order and adds its key and value strings as one
	 * filter; this constructor sets no result style. A null node throws IllegalArgumentException
	 * before anything is read.
	 */
	public SingleSearchFilter(XmlNode filterXml) {

		if (filterXml == null) { throw new IllegalArgumentException("filter parameter is null"); }

		Enumeration enumeration = filterXml.getChildren("pair");

		while (enumeration.hasMoreElements()) {
			XmlNode pairXml = (XmlNode) enumeration.nextElement();
			String key = ElementUtil.getString(pairXml, "key");
			String value = ElementUtil.getString(pairXml, "value");
			addFilter(new Pair(key, value));
		}
	}

	/**
	 * Creates a filter holding only the result style; pairs come later through setSource or
	 * setCountryCode. A null style throws IllegalArgumentException.
	 */
	public SingleSearchFilter(String style) {
		if (style == null) { throw new IllegalArgumentException("result style parameter is null"); }
		resultStyle = style;
	}

	@Override
	public void setSource(byte searchSource) {
		// Maps the source byte to its name and stores it under key source via putFilter. Any byte
		// without a case, such as 20 or 33, throws IllegalArgumentException, so callers must pass
		// one of the SingleSearchRequest2 source constants or 2.
		switch (searchSource) {
		case SingleSearchRequest2.SOURCE_MAIN_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_MAIN_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_PLACE_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_PLACE_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_ADDRESS_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_ADDRESS_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_AIRPORT_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_AIRPORT_SCREEN));
			break;
		// navigation source
		case 2:
			putFilter(new Pair(KEY_SOURCE, SOURCE_NAVIGATION));
			break;
		case SingleSearchRequest2.SOURCE_DEFAULT_LOCATION:
			putFilter(new Pair(KEY_SOURCE, SOURCE_DEFAULT_LOCATION));
			break;
		case SingleSearchRequest2.SOURCE_HOME_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_HOME_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_ADD_LOCATION_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_ADD_LOCATION_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_INTEREST_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_INTEREST_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_MOVIE_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_MOVIE_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_MOVIETHEATER_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_MOVIETHEATER_SCREEN));
			break;
		case SingleSearchRequest2.SOURCE_POI_LAYER:
			putFilter(new Pair(KEY_SOURCE, SOURCE_POI_LAYER));
			break;
		case SingleSearchRequest2.SOURCE_EXPLORE_SCREEN:
			putFilter(new Pair(KEY_SOURCE, SOURCE_EXPLORE_SCREEN));
			break;
		default:
			throw new IllegalArgumentException("search source parameter is invalid");
		}
	}

	/**
	 * Stores the code under key countrycode as given, with no check for null or format.
	 */
	public void setCountryCode(String countryCode) {
		putFilter(new Pair(KEY_COUNTRY_CODE, countryCode));
	}

	@Override
	public String toString() {
		// Writes each pair as [key : value] followed by a comma and space, then the style; e.g.
		// one pair source/main-screen with style suggest gives "[source : main-screen], suggest".
		// With no pairs only the style is printed.
		StringBuffer b = new StringBuffer();
		int i;
		for (i = 0; i < getFilterCount(); i++) {
			Pair p = getFilter(i);
			b.append("[" +p.getKey() + " : " + p.getValue() +"], ");
		}
		b.append(resultStyle);
		
		return b.toString();
	}
}
