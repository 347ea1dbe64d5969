package ltk.sdk;

import com.jalnetec.nb.search.event.internal.MovieSearchFilter;

/** A search for movies near a point: genres, showing, order; or the showtimes of one movie. */
public class MovieSearchQuery extends EventSearchQuery {

    public MovieSearchQuery(SearchEntity center) {
        super(center, new MovieSearchFilter());
        this.searchType = "movie";
    }

    public void addGenre(String genre) {
        ((MovieSearchFilter) searchFilter).setGenre(genre);
    }

    public void setShowing(String showing) {
        ((MovieSearchFilter) searchFilter).setShowing(showing);
    }

    @Override
    public void setSortBy(String order) {
        ((MovieSearchFilter) searchFilter).setSortBy(order);
    }

}
