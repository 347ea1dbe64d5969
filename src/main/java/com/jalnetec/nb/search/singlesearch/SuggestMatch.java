/*
 * Holds one suggestion: distance, up to three text lines, a filter and a match type derived from a
 * type string. The constructor translates the string into one of the MATCH_TYPE ints and keeps the
 * raw string beside it; icon ids are attached afterwards through setIconIds. Instances are
 * serializable, as is SuggestionList, which holds them.
 */
package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.search.SearchFilter;

import java.io.Serializable;
import java.util.List;

public class SuggestMatch implements Serializable {

	/**
	 * generated serial ID
	 */
	private static final long serialVersionUID = 1786692676700145926L;

	/** Type string for Favorite **/
	private static final String TYPE_FAVORITE = "favorite";
	
	/** Type string for Recents **/
	private static final String TYPE_RECENTS = "recents";
	
	/** Type string for Theater **/
	private static final String TYPE_THEATER = "theater";
	
	/** Type string for Brand **/
	private static final String TYPE_BRAND = "brand";
	/**
	 * Constants that identify the match types.
	 */
	public static final int MATCH_TYPE_POI = 1;

	/**
	 * Each match int from 1 to 12 is produced by exactly one type string in the constructor, e.g.
	 * gas gives 4.
	 */
	public static final int MATCH_TYPE_ADDRESS = 2;

	public static final int MATCH_TYPE_AIRPORT = 3;

	public static final int MATCH_TYPE_GAS = 4;

	public static final int MATCH_TYPE_CATEGORY = 5;

	public static final int MATCH_TYPE_MOVIE = 6;

	public static final int MATCH_TYPE_EVENT = 7;

	public static final int MATCH_TYPE_CONTACT = 8;

	public static final int MATCH_TYPE_FAVORITE = 9;

	public static final int MATCH_TYPE_RECENTS = 10;

	public static final int MATCH_TYPE_THEATER = 11;

	public static final int MATCH_TYPE_BRAND = 12;
	
	public static final String TYPE_CONTACT = "contact";
	/**
	 * Type strings
	 */
	private static final String TYPE_POI = "poi";

	private static final String TYPE_ADDRESS = "address";

	private static final String TYPE_AIRPORT = "airport";

	private static final String TYPE_GAS = "gas";

	private static final String TYPE_CATEGORY = "category";

	private static final String TYPE_MOVIE = "movie";

	private static final String TYPE_EVENT = "event";

	private int matchType;
	/**
	 * Null until setIconIds is called; the element type of the list is not checked.
	 */
	private List iconIds;
	private String matchTypeString;

	private float distance;
	private String line1;
	private String line2;
	private String line3;

	private SearchFilter searchFilter;

	/**
	 * Compares type with each known string in turn; an unknown string leaves matchType at 0 while
	 * matchTypeString still keeps it, and a null type throws NullPointerException at the first
	 * equals. E.g. "recents" gives 10.
	 */
	public SuggestMatch(float distance, String line1, String line2, String line3, String type, SearchFilter searchFilter) {
		matchTypeString = type;
		if (type.equals(TYPE_POI)) {
			matchType = MATCH_TYPE_POI;
		}
		else if (type.equals(TYPE_ADDRESS)) {
			matchType = MATCH_TYPE_ADDRESS;
		}		
		else if (type.equals(TYPE_AIRPORT)) {
			matchType = MATCH_TYPE_AIRPORT;
		}
		else if (type.equals(TYPE_GAS)) {
			matchType = MATCH_TYPE_GAS;
		}
		else if (type.equals(TYPE_CATEGORY)) {
			matchType = MATCH_TYPE_CATEGORY;
		}
		else if (type.equals(TYPE_MOVIE)) {
			matchType = MATCH_TYPE_MOVIE;
		}
		else if (type.equals(TYPE_EVENT)) {
			matchType = MATCH_TYPE_EVENT;
		}
		else if (type.equals(TYPE_CONTACT)) {
			matchType = MATCH_TYPE_CONTACT;
		}
		else if (type.equals(TYPE_FAVORITE)) {
			matchType = MATCH_TYPE_FAVORITE;
		}
		else if (type.equals(TYPE_RECENTS)) {
			matchType = MATCH_TYPE_RECENTS;
		}
		else if (type.equals(TYPE_THEATER)) {
			matchType = MATCH_TYPE_THEATER;
		}
		else if (type.equals(TYPE_BRAND)) {
			matchType = MATCH_TYPE_BRAND;
		}
		this.distance = distance;
		this.line1 = line1;
		this.line2 = line2;
		this.line3 = line3;
		this.searchFilter = searchFilter;
	}
	
	
	/**
	 * Replaces the list reference; the list is stored as passed, not copied.
	 */
	public void setIconIds(List iconIds) {
		this.iconIds = iconIds;
	}

	public float getDistance() {
		return distance;
	}

	public List getIconIds() {
		return iconIds;
	}

	public String getLine1() {
		return line1;
	}

	public String getLine2() {
		return line2;
	}

	public String getLine3() {
		return line3;
	}

	/**
	 * Returns 0 when the constructor met an unrecognised type string; compare against the
	 * MATCH_TYPE constants.
	 */
	public int getMatchType() {
		return matchType;
	}

	public String getMatchTypeString() {
		return matchTypeString;
	}

	public SearchFilter getSearchFilter() {
		return searchFilter;
	}

}
