package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.PositionXmlBuilder;
import com.jalnetec.nb.internal.data.SearchDataCodec;
import com.jalnetec.nb.search.BaseSearchRequest;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * One single-search exchange with the server (query "single-search"): the position, the search
 * filter (keyword, categories, result style), the page wanted and the content wanted. The reply
 * goes to the handler that made the request; kind tells which handler it is (1 single search,
 * 2 suggestions, 4 suggestion lists, 5 weather).
 */
public class SearchRequest2 extends AbstractRequest implements SearchQuery {
    private static int nextId = 1;

    private final SingleSearchRequest2 request;
    private final RequestListener handler;
    private final int kind;
    private final String id;
    private volatile boolean cancelled;
    private volatile boolean done;

    public SearchRequest2(SingleSearchRequest2 request, RequestListener handler, int kind) {
        this.request = request;
        this.handler = handler;
        this.kind = kind;
        synchronized (SearchRequest2.class) {
            this.id = Integer.toString(nextId++);
        }
        if (request.getRoute() != null) {
            setConfig(request.getRoute());
        }
    }

    @Override
    protected String getType() {
        return "single-search";
    }

    /** The id of this exchange, given to the results it brings. */
    @Override
    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    /** The search parameters this exchange sends. */
    public SingleSearchRequest2 getParameters() {
        return request;
    }

    /** The text searched for (the keyword, or the scheme when no keyword was set). */
    public String getQuery() {
        String keyword = request.getKeyword();
        return keyword != null ? keyword : request.getScheme();
    }

    /** The same text, as the suggestion listeners are told of it. */
    public String getSearchRequest() {
        return getQuery();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** True once the reply, an error, a timeout or a cancel was handled. */
    public boolean isDone() {
        return done;
    }

    @Override
    public boolean cancel() {
        cancelled = true;
        return super.cancel();
    }

    @Override
    public void addQueryParams(XmlNode query) {
        if (request.getLanguage() != null) {
            ElementUtil.setString(query, "language", request.getLanguage());
        }
        query.addChild(PositionXmlBuilder.buildPosition(request.getPosition()));
        if (request.getSearchFilter() != null) {
            query.addChild(SearchDataCodec.toSearchFilterXml(request.getSearchFilter()));
        }

        XmlNode iter = new XmlNode("iter-command", query);
        String command = "start";
        if (request.getSearchStyle() == BaseSearchRequest.STYLE_PROXIMITY) {
            command = "next";
        } else if (request.getSearchStyle() == BaseSearchRequest.STYLE_ALONG_ROUTE) {
            command = "prev";
        }
        ElementUtil.setString(iter, "command", command);
        ElementUtil.setUint(iter, "number", request.getMaxResults());
        Object state = request.getState();
        if (state instanceof byte[] && ((byte[]) state).length > 0) {
            ElementUtil.setBinary(iter, "state", (byte[]) state);
        }

        want(query, "want-premium", request.isWantPremium());
        want(query, "want-related-search", request.isWantRelatedSearch());
        want(query, "want-result-description", request.isWantResultDescription());
        want(query, "want-search-result-id", request.isWantSearchResultId());
        want(query, "want-suggest-distance", request.isWantSuggestDistance());
        want(query, "want-structured-hours", request.isWantStructuredHours());
        want(query, "want-icon-id", request.isWantIconId());
        want(query, "want-extended-address", request.isWantExtendedAddress());
        want(query, "want-compact-address", request.isWantCompactAddress());
        want(query, "want-content-weather", request.isWantContentWeather());
        want(query, "want-content-coupon", request.isWantContentCoupon());
        want(query, "want-poi-cookies", request.isWantPoiCookies());
    }

    private static void want(XmlNode query, String name, boolean wanted) {
        if (wanted) {
            new XmlNode(name, query);
        }
    }

    @Override
    public void onSent(NetworkRequest req) {
        done = true;
        handler.onSent(this);
    }

    @Override
    public void onProgress(NetworkRequest req, int progress) {
        handler.onProgress(this, progress);
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        handler.onResponse(this, reply);
        done = true;
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        done = true;
        handler.onFailed(this, e);
    }

    @Override
    public void onFinished(NetworkRequest req) {
        done = true;
        handler.onFinished(this);
    }
}
