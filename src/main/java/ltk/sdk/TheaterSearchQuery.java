package ltk.sdk;

import com.jalnetec.nb.search.event.internal.TheaterSearchFilter;

/** A search for movie theaters near a point, or for the showtimes of one theater. */
public class TheaterSearchQuery extends EventSearchQuery {

    public TheaterSearchQuery(SearchEntity center) {
        super(center, new TheaterSearchFilter());
        this.searchType = "theater";
    }

}
