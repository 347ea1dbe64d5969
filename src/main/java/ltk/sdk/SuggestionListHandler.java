/*
 * Runs one suggestion-list search at a time and relays network callbacks to a
 * SuggestionListSearchListener. execute cancels any active request, wraps the new one in a
 * SearchRequest2 that calls back into this handler, announces the start and then starts it.
 * onResponse parses the XML into a SuggestionListSet and reports the result and then completion,
 * or reports an internal error if that throws.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.SuggestParser;
import com.jalnetec.nb.search.singlesearch.SuggestionListSet;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;
import com.jalnetec.nb.search.singlesearch.SuggestionListSearchListener;

public class SuggestionListHandler extends SingleSearch implements RequestListener
{

    private SearchRequest2 activeRequest;

    private SuggestionListSearchListener listener;

    public SuggestionListHandler(SuggestionListSearchListener listener, NBContext context)
    {
        this.listener = listener;
    }

    @Override
    public void execute(SingleSearchRequest2 request)
    {
        // Only one request is tracked; one that is still running is cancelled before it is
        // replaced.
        if (activeRequest != null)
        {
            activeRequest.cancel();
        }
        activeRequest = new SearchRequest2(request, this, 4);

        // The start is reported before start() is called, so the listener hears onRequestStart
        // ahead of any callback from the request.
        listener.onRequestStart(this);
        activeRequest.start();
    }

    @Override
    public void onSent(NetworkRequest req)
    {
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(NetworkRequest l, int updates)
    {
        listener.onRequestProgress(updates, this);
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode results)
    {
        SearchRequest2 searchRequest = ((SearchRequest2)req);

        // Responses for a request already marked done are dropped without telling the listener.
        if (searchRequest.isDone() == false)
        {
            try
            {

                SuggestionListSet rs = null;
                rs = SuggestParser.parseSuggestLists(results, searchRequest);
                Logger.log("requestComplete : SuggestionListHandlerImpl",
                        2199023255552L);
                listener.onSuggestionListResult(rs, this);
                listener.onRequestComplete(this);
            }
            catch (Exception e3)
            {
                Logger.log("Internal Exception on Suggestion List Handling",
                        2199023255552L, Logger.LEVEL_WARNING);
                Logger.log(e3, 2199023255552L, Logger.LEVEL_WARNING);
                // Exceptions from parsing or from the listener's own result callbacks land here,
                // wrapped as INTERNAL_ERROR; if onSuggestionListResult throws, onRequestComplete
                // is not called.
                listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e3), this);
            }
        }
    }

    @Override
    public void onFailed(NetworkRequest l, NBException e)
    {
        listener.onRequestError(e, this);
    }

    @Override
    public void onFinished(NetworkRequest l)
    {
        listener.onRequestTimedOut(this);
    }

    @Override
    public void cancelRequest()
    {
        if (activeRequest != null)
        {
            activeRequest.cancel();
            // Clearing the field makes a second cancelRequest do nothing.
            activeRequest = null;
        }
    }

}
