/*
 * Search handler that answers status 75 by passing the data, cast to POISearchResult, to its
 * ReplyListener. Every other status goes to the base class.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

public class VenueSearchHandler extends SearchRequestBase {
    public VenueSearchHandler(ReplyListener listener) {
        super(listener);
    }

    @Override
    protected void notifySearchResults(POISearchResult result, SearchRequest4 request) {
        // The request name is set before each delivery; a null listener just skips the call.
        this.setRequestName("VenueSearch");
        if(this.listener != null) {
            ((ReplyListener) this.listener).onReply(result, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(LaneInformation2 request, int status, NBException error, int progress, Object data) {
        if(status == 75) {
            this.notifySearchResults((POISearchResult) data, (SearchRequest4) request);
        } else {
            super.onRequestStatusUpdate(request, status, error, progress, data);
        }

    }
}
