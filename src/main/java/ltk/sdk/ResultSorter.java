/*
 * Orders a Vector of TimedEntry results by lastAccess through HeapSorter, using this class's own
 * compare.
 */
package ltk.sdk;

import java.util.Vector;

public class ResultSorter implements ResultListener2, ElementComparator {

    @Override
    public void accept(Vector results) {
        HeapSorter.sort(results, this);
    }

    @Override
    public int compare(Object o1, Object o2) {
        TimedEntry a = (TimedEntry)o1, b = (TimedEntry)o2;

        // Returns -1 only when a was accessed earlier; equal values return 1, never 0.
        return (a.lastAccess < b.lastAccess) ? -1 : 1;
    }
}
