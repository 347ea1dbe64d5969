/*
 * Orders saved locations newest first by their client modification time; equal times compare as 0.
 */
package com.jalnetec.app.atlasbook.commonui;

import com.jalnetec.app.atlasbook.core.data.CurrentLocation;

import java.util.Comparator;

/** Kept places, the one changed last first. */
class RecentComparator implements Comparator {

    public int compare(Object a, Object b) {
        long first = ((CurrentLocation) a).getClientModTime();
        long second = ((CurrentLocation) b).getClientModTime();
        // Compares explicitly rather than subtracting two longs and casting, since that cast could
        // overflow an int and flip the order.
        return first > second ? -1 : first < second ? 1 : 0;
    }
}
