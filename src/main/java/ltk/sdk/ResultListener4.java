package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.data.SearchResult2;

/**
 * Base for search result listeners. Subclasses supply handleResult.
 */
public abstract class ResultListener4 implements LaneInformation2
{

    protected ResultListener4()
    {
    }

    /**
     * <code>createListener()</code> creates a new instance of search listener.
     * 
     * @param listener
     *            A instance of SearchListener2 used to receive the search
     *            result.
     * @param lc
     *            the context
     * @return SearchHandle wrapping the given listener.
     * @throws IllegalArgumentException
     *             if the listener is null or the context is null or invalid
     */
    public static SearchHandle createListener(
            SearchListener2 listener, NBContext lc)
    {
        if (listener == null)
        {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        // The context is only validated and is not kept by the returned handle.
        if (lc == null || !lc.isValid())
        {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new SearchListenerImpl(listener);
    }

    /**
     * Called with the search result.
     * 
     * @param searchResult
     *            the search result
     */
    public abstract void handleResult(SearchResult2 searchResult);
}
