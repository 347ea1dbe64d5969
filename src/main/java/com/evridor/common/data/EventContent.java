package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.data.SourceInfo;

/**
 * What an event is about (a movie, a concert): its name, rating, fixed date and detail pairs. It wraps a {@link SearchResult3}.
 */
public class EventContent implements LTKObject {

    /** Key of the pair holding the movie's id. */
    public static final String EVENT_CONTENT_PAIR_KEY_MOVIE_ID = "movie-id";

    /** Key of the pair holding the actors, separated by '|'. */
    public static final String EVENT_CONTENT_PAIR_KEY_ACTORS = "actors";

    /** Key of the pair holding the address of the poster image. */
    public static final String EVENT_CONTENT_PAIR_KEY_POSTER_URL = "poster-url";

    /** Key of the pair holding the description. */
    public static final String EVENT_CONTENT_PAIR_KEY_DESCRIPTION = "description";

    private final SearchResult3 internalContent;

    /**
     * @param internalContentObject a SearchResult3; anything else throws ClassCastException
     */
    public EventContent(Object internalContentObject) {
        internalContent = (SearchResult3) internalContentObject;
    }

    public Object getInternalObject() {
        return internalContent;
    }

    public String getName() {
        return internalContent.getName();
    }

    /** @return the number of rating stars, 0 when unrated */
    public int getRatingStar() {
        return internalContent.getRatingStar();
    }

    /** @return the movie's MPAA rating ("PG-13"), or null when it has none */
    public String getMPAARating() {
        return internalContent.hasRating() ? internalContent.getMPAARating() : null;
    }

    /**
     * @return the value of the first pair with this key, or null
     */
    public String getPairValue(String key) {
        return internalContent.getPairValue(key);
    }

    /**
     * @return the fixed date of the event, or null when it has none
     */
    public FixedDate getFixedDate() {
        SourceInfo date = internalContent.getSource();
        return date == null ? null : new FixedDate(date);
    }
}
