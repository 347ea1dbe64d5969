/*
 * Event search query that keeps its filter as an EventSearchFilter and maps its own setters onto
 * it. The text filter sets the event type, the venue filter sets the rating, and the filter type
 * goes to both the base query and the filter.
 */
package ltk.sdk;

import com.jalnetec.nb.search.event.internal.EventSearchFilter;

public class EventSearch extends EventSearchQuery {
    public static final String ALL_FILTER = "All";
    public static final String ALL_SCOPE = "All";
    public static final String KID_FRIENDLY = "KidFriendly";

    public EventSearch(SearchEntity entity) {
        super(entity, new EventSearchFilter());
        // Sets the inherited search type field so the base query treats this as an event search.
        this.searchType = "event";
    }

    public void resetFilter() {
        this.getEventSearchFilter().clearEventType();
    }

    public void setTextFilter(String value) {
        this.getEventSearchFilter().setEventType(value);
    }

    protected EventSearchFilter getEventSearchFilter() {
        return (EventSearchFilter)super.getSearchFilter();
    }

    public void setVenueFilter(String value) {
        this.getEventSearchFilter().setRating(value);
    }

    @Override
    public void setFilterType(byte filterType) {
        super.setFilterType(filterType);
        // The filter type is stored in the base query and in the filter, so the two stay in step.
        getEventSearchFilter().setType(filterType);
    }
}
