package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.SearchResult2;

/**
 * Read-only view of one search result. getCount reports how many results are available, and the
 * ordinal passed to getPrompt selects which voice prompt comes back.
 */
public interface ResultSource {

    /**
     * The identifier of the result.
     *
     * @return A String representing this result.
     */
    public String getId();

    /**
     * The VoicePrompt of the result for the given ordinal.
     *
     * @param ordinal The ordinal prompt
     * @return The <code>ordinal</code> VoicePrompt
     */
    public VoicePrompt getPrompt(int ordinal);

    /**
     * Information regarding the location of the result.
     *
     * @return The location of the result.
     * @see NavLocation
     */
    public NavLocation getLocation();

    /**
     * Information regarding the search for the result.
     *
     * @return The search metadata
     */
    public SearchResult2 getSearchInfo();

    /**
     * The number of results available.
     *
     * @return The number of results
     */
    public int getCount();

    /**
     * The name of the result.
     *
     * @return The name of the result
     */
    public String getName();

    /**
     * The description of the result.
     *
     * @return The description of the result
     */
    public String getDescription();

}
