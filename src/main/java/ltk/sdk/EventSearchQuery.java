package ltk.sdk;

import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.event.internal.EventFilter;
import com.jalnetec.nb.search.event.internal.VenueSearchFilter;

import java.util.Vector;

/**
 * The parameters of a search for events, venues, movies or theaters near a point: the text, the
 * categories, the time span and the filter of the kind searched for (searchType).
 */
public abstract class EventSearchQuery extends com.jalnetec.nb.search.BaseSearchRequest implements Cloneable {
    protected String searchType;

    protected EventSearchQuery(SearchEntity center, SearchFilter filter) {
        super(center);
        this.searchFilter = filter;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * A copy with its own filter and parameters, for a search narrowed from this one (the
     * showtimes of one theater, the events of one summary) that leaves this query as it was.
     */
    public EventSearchQuery copy() {
        try {
            EventSearchQuery copy = (EventSearchQuery) clone();
            copy.searchFilter = searchFilter.copy();
            if (extraParams != null) {
                copy.extraParams = (Vector) extraParams.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setFilterType(byte filterType) {
    }

    /** The text searched for. */
    public void setQuery(String text) {
        if (text != null && text.length() > 0) {
            setName(text);
        }
    }

    public void setSliceSize(int size) {
        setMaxResults(size);
    }

    /** Whether premium results, addresses and maps are wanted. */
    public void setExtendedConfiguration(boolean premium, boolean addresses, boolean maps) {
        setWantFlags(premium, addresses, maps);
    }

    /** The box searched in, from its two corners. */
    public void setBoundingBox(GpsPoint first, GpsPoint second) {
        setPositions(first, second);
    }

    /** Start of the time span, in seconds since 1970. */
    public void setStartTime(long seconds) {
        ((VenueSearchFilter) searchFilter).setStartTime(seconds);
    }

    /** End of the time span, in seconds since 1970. */
    public void setEndTime(long seconds) {
        ((VenueSearchFilter) searchFilter).setEndTime(seconds);
    }

    public void addCategory(String code) {
        ((EventFilter) searchFilter).addCategory(code);
    }

    public void clearCategories() {
        ((EventFilter) searchFilter).clearCategories();
    }

    /** Searches with the filter a result came with, e.g. the showtimes of a movie found before. */
    public void setSearchFilter(SearchFilter filter) {
        this.searchFilter = filter;
    }

    /** A further parameter sent with the query. */
    public void addParameter(String key, String value) {
        addExtraParam(new Pair(key, value));
    }
}
