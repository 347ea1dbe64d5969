package ltk.sdk;

import com.jalnetec.nb.data.SimpleEventContainer;
import com.jalnetec.nb.search.event.internal.EventVenueSearchFilter;

/** A search for event venues near a point, or for the performances of one venue. */
public class VenueSearch extends EventSearchQuery {

    public VenueSearch(SearchEntity center) {
        super(center, new EventVenueSearchFilter());
        this.searchType = "venue";
    }

    /** The venue whose performances are wanted, found again by the id in its search filter. */
    public void setVenue(SimpleEventContainer venue) {
        if (venue.getSearchFilter() != null) {
            ((EventVenueSearchFilter) searchFilter).copyIdFrom(venue.getSearchFilter());
        }
    }
}
