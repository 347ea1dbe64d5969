/*
 * Routes status updates for a theater and showtime search. Status 87 passes the POI result to a
 * ReplyListener, and any other status is handled by the base class.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LaneInformation2;

/**
 * Handles status updates of a search for theaters & showtimes.
 *
 */
public class TheaterShowtimeSearchRequest extends SearchStatusHandler {

    public TheaterShowtimeSearchRequest(ReplyListener l) {
        super(l);
    }

    @Override
    protected void notifySearchResults(POISearchResult response, SearchRequest4 request) {
        log("TheaterShowtimeSearch");
        if(listener != null) {
            ((ReplyListener) listener).onReply(response, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(LaneInformation2 request, int status,
                                      NBException exception, int progress, Object object) {
        switch (status) {
            // status 87 delivers the theater showtime results
            case 87:
                // The payload and request are cast without checks, so status 87 must arrive with a
                // POISearchResult and a SearchRequest4.
                notifySearchResults((POISearchResult) object , (SearchRequest4) request);
                break;
            default:
                super.onRequestStatusUpdate(request, status, exception, progress, object);
        }
    }
}
