/*
 * Callback receiving a search result together with lane information.
 */
package ltk.sdk;

import com.jalnetec.nb.BaseListener;
import com.jalnetec.nb.LaneInformation2;

public interface SearchResponseListener extends BaseListener
{
    public abstract void onResponse(SearchResult3 result, LaneInformation2 laneInfo);
}
