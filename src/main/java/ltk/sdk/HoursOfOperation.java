package ltk.sdk;

import com.jalnetec.nb.search.ProximitySearchTarget;
import com.jalnetec.nb.search.ResultCountListener;

import java.util.Vector;

/**
 * The structured opening hours of a place (the hours-of-operation element of a search reply):
 * its time ranges and the place's UTC offset (e.g. "-08:00"). A result keeps them as its details
 * (SearchResult2.setDetails); the entries are the {@link TimeRange}s and the name is the UTC
 * offset.
 */
public class HoursOfOperation implements ProximitySearchTarget {
    private final Vector timeRanges = new Vector();
    private String utcOffset;

    public HoursOfOperation() {
    }

    public void setUtcOffset(String utcOffset) {
        this.utcOffset = utcOffset;
    }

    public void addTimeRange(TimeRange range) {
        timeRanges.addElement(range);
    }

    @Override
    public String getSearchName() {
        return utcOffset;
    }

    @Override
    public void setSearchName(String searchName) {
        utcOffset = searchName;
    }

    /** @return the time ranges, in reply order */
    @Override
    public Vector getEntries() {
        return timeRanges;
    }

    /** Opening hours carry no result counts. */
    @Override
    public void setCounts(ResultCountListener resultCount) {
    }
}
