package com.jalnetec.nb.search.traffic.internal;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

public class TrafficSearchFilter extends SearchFilter {
    private static final String DEFAULT_STYLE = "all";

    public TrafficSearchFilter() {

        resultStyle = DEFAULT_STYLE;

    }

    /**
     * Clears all the severity levels set previously.
     */
    public void clearSeverity() {
        // Loops until removeFilterByKey returns false, so every "severity" entry is removed, not
        // only the first.
        while (removeFilterByKey("severity"))
            ;
    }

    /**
     * Sets the traffic severity level of this filter.
     *
     * @param severity
     *            the severity level
     */
    public void setSeverity(String severity) {
        putFilter(new Pair("severity", severity));
    }

}
