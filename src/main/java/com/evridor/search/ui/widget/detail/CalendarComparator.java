package com.evridor.search.ui.widget.detail;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Compares calendars by their time.
 * 
 */
class CalendarComparator implements Comparator {

    final DetailViewBuilder builder;

    CalendarComparator(DetailViewBuilder builder) {
        this.builder = builder;
    }

    /**
     * Compare two calendar.
     * 
     * @param lhs
     *            Calendar
     * @param rhs
     *            Calendar
     * @return 1, 0 or -1 corresponding to the value whether lhs is after rhs, equal to rhs or
     *         before rhs.
     */
    public int compareTimes(Calendar lhs, Calendar rhs) {
        // Only the instant in epoch milliseconds is compared, so calendars in different time zones
        // at the same moment compare as equal.
        if (lhs.getTimeInMillis() == rhs.getTimeInMillis()) {
            return 0;
        } else {
            return lhs.getTimeInMillis() > rhs.getTimeInMillis() ? 1 : -1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be Calendar instances, or the cast throws ClassCastException.
        return compareTimes((Calendar) lhs, (Calendar) rhs);
    }

}
