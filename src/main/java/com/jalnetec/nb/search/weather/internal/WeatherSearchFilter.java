package com.jalnetec.nb.search.weather.internal;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;

public class WeatherSearchFilter extends SearchFilter {

    public WeatherSearchFilter() {
        // With style "all" and no entry yet, forecast days start at the maximum, 7.
        this("all");
        setSource((byte) 0);
    }

    /**
     * Constructs a WeatherSearchFilter object with specified result style as
     * "current" or "all"
     *
     */
    public WeatherSearchFilter(String resultStyle2) {
        setResultStyle2(resultStyle2);
    }

    /**
     * Changes the result style of this search filter.
     * <p>
     * If the previous style was set to "all" and forecast days was set
     * previously, the forecast days will be kept if the new style is also set
     * to "all".
     * <p>
     * If the previous style was set to "current" (which did not and has no
     * chance to set the forecast days; while calling setForecastDays with the
     * current result style will change the result style to "all"), the forecast
     * days will be reset to maximum allowed forecast days.
     *
     * @param style
     *            the new result style, can be current or all
     */
    public void setResultStyle2(String style) {

        // Assigned before the checks below because setForecastDays reads resultStyle. A null style
        // throws NullPointerException at the comparison.
        resultStyle = style;

        // the filter with result style of current to the one with result style
        // of all,
        // forecast days should be set

        if (resultStyle.equalsIgnoreCase("current")) {
            // The comparison ignores case, so "CURRENT" also drops forecast days. Any other style
            // is treated like "all".
            removeFilterByKey("forecast-days");
        } else if (indexOf("forecast-days") == -1) {
            // An existing forecast-days entry is kept. The maximum, 7, is added only when none is
            // present.
            setForecastDays(7);
        }
    }

    /**
     * Sets the maximum forecast days, from 1 to 7.
     * <p>
     * If the result style is set to "current", changing the forecast days will
     * change the result style to "all".
     *
     * @param days
     *            the maximum days to return forecast step samples
     * @throws IllegalArgumentException
     *             if days is outside 1 to 7
     */
    public void setForecastDays(int days) {

        if (days < 1 || days > 7) {
            throw new IllegalArgumentException("forecast days out of range");
        }

        // Leaving "current" first adds the default of 7 through setResultStyle2. The line below
        // then stores the requested value.
        if (resultStyle.equalsIgnoreCase("current")) {
            setResultStyle2("all");
        }
        putFilter(new Pair("forecast-days", String.valueOf(days)));

    }
}
