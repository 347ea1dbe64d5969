/*
 * Search filter for POI queries that starts with the "all" result style and source 0, and can add
 * a "rating" filter pair holding "true" or "false".
 */
package com.jalnetec.nb.search.poi.internal;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

public class POISearchFilter extends SearchFilter {
    private static final String FALSE              = "false";
    private static final String TRUE               = "true";
    private static final String ALL_RESULT_STYLE   = "all";

    public POISearchFilter() {
        super();
        resultStyle = ALL_RESULT_STYLE;
        setSource((byte) 0);
    }

    public void setRating(boolean newVal) {
        putFilter(new Pair("rating", newVal ? TRUE: FALSE));
    }

}
