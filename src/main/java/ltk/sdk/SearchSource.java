package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;

import java.util.Vector;

/**
 * Read-only view of one search. Steps, results and alerts come back as raw Vectors, so callers
 * cast each element themselves.
 */
public interface SearchSource {

    /**
     * Information for this search.
     *
     * @return search information
     * @see EventContainer
     */
    public EventContainer getContainer();

    /**
     * The title of the search.
     *
     * @return title of the search
     */
    public String getTitle();

    /**
     * The subtitle of the search.
     *
     * @return subtitle of the search
     */
    public String getSubtitle();

    /**
     * The number of results.
     *
     * @return number of results returned by this search
     */
    public int getCount();

    /**
     * The direction steps.
     *
     * @return direction steps.
     */
    public Vector getSteps();

    /**
     * The results.
     *
     * @return all the results
     */
    public Vector getResults();

    /**
     * The alerts.
     *
     * @return all the alerts
     */
    public Vector getAlerts();

    public ImageSet getImageSet();
}
