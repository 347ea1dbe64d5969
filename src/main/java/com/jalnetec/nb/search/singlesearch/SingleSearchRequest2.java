/*
 * Describes one single-search request: a focus location, a keyword and a search filter handed to
 * the superclass search. Callers either supply a ready SearchFilter or pick one of the int result
 * styles, which the second constructor turns into a SingleSearchFilter holding the matching style
 * string. The byte source constants are the values SingleSearchFilter.setSource accepts. The
 * keyword is kept locally through setName, and result options are stored for later reading.
 */
package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.search.SearchFilter;

import ltk.sdk.PoiExtendedDetailSearch;
import ltk.sdk.SearchEntity;

public class SingleSearchRequest2 extends PoiExtendedDetailSearch {

    /**
     * Known search source types
     */

    public static final byte SOURCE_MAIN_SCREEN = 21;

    /**
     * Source bytes run from 21 to 32 with no gaps; any other value except 2 makes
     * SingleSearchFilter.setSource throw.
     */
    public static final byte SOURCE_PLACE_SCREEN = 22;

    public static final byte SOURCE_ADDRESS_SCREEN = 23;

    public static final byte SOURCE_AIRPORT_SCREEN = 24;

    public static final byte SOURCE_DEFAULT_LOCATION = 25;

    public static final byte SOURCE_HOME_SCREEN = 26;

    public static final byte SOURCE_ADD_LOCATION_SCREEN = 27;

    public static final byte SOURCE_INTEREST_SCREEN = 28;

    public static final byte SOURCE_MOVIE_SCREEN = 29;
    
    public static final byte SOURCE_MOVIETHEATER_SCREEN = 30;

    public static final byte SOURCE_POI_LAYER  = 31;

    public static final byte SOURCE_EXPLORE_SCREEN = 32;
    /**
     * Known style types
     */

    public static final int RESULT_STYLE_SINGLE_SEARCH = 1;

    /**
     * Style ints run from 1 to 15; each is accepted by the int constructor, and any other value
     * throws there.
     */
    public static final int RESULT_STYLE_SUGGEST = 2;

    public static final int RESULT_STYLE_GEOCODE = 3;

    public static final int RESULT_STYLE_AIRPORT = 4;

    public static final int RESULT_STYLE_DEFAULT_LOCATION = 5;

    public static final int RESULT_STYLE_INTEREST = 6;

    public static final int RESULT_STYLE_INTEREST_SEARCH = 7;

    public static final int RESULT_STYLE_ADD_LOCATION_SEARCH = 8;

    public static final int RESULT_STYLE_ADD_INTEREST_SUGGEST = 9;

    public static final int RESULT_STYLE_RELATED_SEARCH = 10;

    public static final int RESULT_STYLE_MOVIE_LIST = 11;

    public static final int RESULT_STYLE_MOVIE_THEATER = 12;
    
    public static final int RESULT_STYLE_LIST_INTEREST_SUGGEST = 13;
    
    public static final int RESULT_STYLE_ADDRESS_ONLY = 14;
    
    public static final int RESULT_STYLE_SUMMARY = 15;

    /**
     * Assigned only in setName in this class, so getKeyword returns the last name passed through
     * that method.
     */
    private String keyword;

    /**
     * Held only for callers through the getter and setter; nothing in this class reads it.
     */
    private NavLocation resultOptions;

    /**
     * Creates a request with the given search filter
     */

    public SingleSearchRequest2(SearchEntity focus, String keyword, SearchFilter searchFilter) {
        // A null focus is replaced by a GpsPoint at (-999.0, -999.0), so the superclass always
        // receives a non-null focus. The filter is stored as given, including null.
        super((focus == null) ? new GpsPoint(-999.0, -999.0) : focus, keyword);
        this.searchFilter = searchFilter;
    }

    /**
     * API to simply pass in the resultStyle
     */
    public SingleSearchRequest2(SearchEntity focus, String keyword, int resultStyle) {
        // Same focus substitution as the other constructor; the style int then selects a new
        // SingleSearchFilter with the matching style string, e.g. 3 gives one styled geocode.
        super((focus == null) ? new GpsPoint(-999.0, -999.0) : focus, keyword);

        switch (resultStyle) {
        case RESULT_STYLE_SINGLE_SEARCH:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_SINGLE_SEARCH);
            break;
        case RESULT_STYLE_SUGGEST:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_SUGGEST);
            break;
        case RESULT_STYLE_GEOCODE:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_GEOCODE);
            break;
        case RESULT_STYLE_AIRPORT:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_AIRPORT);
            break;
        case RESULT_STYLE_DEFAULT_LOCATION:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_DEFAULT_LOCATION);
            break;
        case RESULT_STYLE_INTEREST:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_INTEREST);
            break;
        case RESULT_STYLE_INTEREST_SEARCH:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_INTEREST_SEARCH);
            break;
        case RESULT_STYLE_ADD_LOCATION_SEARCH:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_ADD_LOCATION_SEARCH);
            break;
        case RESULT_STYLE_ADD_INTEREST_SUGGEST:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_ADD_INTEREST_SUGGEST);
            break;
        case RESULT_STYLE_RELATED_SEARCH:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_RELATED_SEARCH);
            break;
        case RESULT_STYLE_MOVIE_LIST:
            searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_MOVIE_LIST);
            break;	
        case RESULT_STYLE_MOVIE_THEATER:
        	searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_MOVIE_THEATER);
        	break;
        case RESULT_STYLE_LIST_INTEREST_SUGGEST:
        	searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_LIST_INTEREST_SUGGEST);
        	break;
        case RESULT_STYLE_ADDRESS_ONLY:
        	searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_ADDRESS_ONLY);
        	break;
        case RESULT_STYLE_SUMMARY:
        	searchFilter = new SingleSearchFilter(SingleSearchFilter.STYLE_SUMMARY);
        	break;
        default:
            // Any int outside 1 to 15 ends here, so this constructor never finishes without a
            // filter.
            throw new IllegalArgumentException("result style type parameter is invalid");
        }
    }

    public void setResultOptions(NavLocation resultOptions) {
        this.resultOptions = resultOptions;
    }

    @Override
    public void setName(String name) {
        // Calls the superclass first, then mirrors the name into keyword so getKeyword matches the
        // latest name.
        super.setName(name);
        this.keyword = name;
    }

    public NavLocation getResultOptions() {
        return resultOptions;
    }

    public String getKeyword() {
        return keyword;
    }
}
