package ltk.sdk;

import com.jalnetec.nb.NBListener;

/**
 * Adds a typed callback for a POI search reply together with the SearchRequest4 it answers.
 */
public interface ReplyListener extends NBListener {

    /**
     * Called back with the reply to a request.
     * 
     * @param reply
     *            The reply.
     * @param request
     *            The request the reply belongs to.
     */
    void onReply(POISearchResult reply, SearchRequest4 request);
}
