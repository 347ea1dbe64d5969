/*
 * Turns a BaseSearchRequest into the body of a proxpoi query. addQueryParams appends, in order,
 * the language, an event search type, the position, the filter, key/value pairs, the paging
 * command and one empty element per wanted content. Each instance takes a numeric string id from a
 * counter shared by every instance. When the request carries a route, the constructor hands it to
 * setConfig. getType names the query; SearchRequest2 overrides it and reuses the same body.
 */
package ltk.sdk;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.internal.data.PositionXmlBuilder;
import com.jalnetec.nb.internal.data.SearchDataCodec;
import com.jalnetec.nb.search.BaseSearchRequest;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.util.Vector;

/**
 * One search exchange with the server for the parameters of a BaseSearchRequest (query
 * "proxpoi": places near a position, e.g. fuel stations or events): the position, the search
 * filter, the page wanted and the content wanted. The outcome goes to the listener that made it.
 */
public class SearchNetworkRequest extends RelayedRequest implements SearchQuery {
    /**
     * Next id to hand out; it is only read and bumped under the class lock, so ids go 1, 2, 3 in
     * construction order.
     */
    private static int nextId = 1;

    protected final BaseSearchRequest requestData;
    private final String id;

    public SearchNetworkRequest(BaseSearchRequest request, RequestListener listener) {
        super(listener);
        this.requestData = request;
        // Locks the class object because nextId is static; without the lock, two threads could
        // read the same value and get equal ids.
        synchronized (SearchNetworkRequest.class) {
            this.id = Integer.toString(nextId++);
        }
        if (request.getRoute() != null) {
            setConfig(request.getRoute());
        }
    }

    @Override
    protected String getType() {
        return "proxpoi";
    }

    /** The id of this exchange, given to the results it brings. */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void addQueryParams(XmlNode query) {
        if (requestData.getLanguage() != null) {
            ElementUtil.setString(query, "language", requestData.getLanguage());
        }
        if (requestData instanceof EventSearchQuery) {
            ElementUtil.setString(query, "search-type", ((EventSearchQuery) requestData).getSearchType());
        }
        query.addChild(PositionXmlBuilder.buildPosition(requestData.getPosition()));
        if (requestData.getSearchFilter() != null) {
            query.addChild(SearchDataCodec.toSearchFilterXml(requestData.getSearchFilter()));
        }
        Vector extra = requestData.getExtraParams();
        // A null vector adds no pairs; every element must be a Pair, or the cast throws.
        for (int i = 0; extra != null && i < extra.size(); i++) {
            XmlNode pair = new XmlNode("pair", query);
            ElementUtil.setString(pair, "key", ((Pair) extra.elementAt(i)).getKey());
            ElementUtil.setString(pair, "value", ((Pair) extra.elementAt(i)).getValue());
        }

        XmlNode iter = new XmlNode("iter-command", query);
        Object state = requestData.getState();
        // Only a non-empty byte array counts as paging state; null, an empty array or any other
        // object starts a fresh search and sends no state.
        boolean hasState = state instanceof byte[] && ((byte[]) state).length > 0;
        String command = "start";
        // With state, proximity style sends next and along-route style sends prev; any other
        // style, or no state, sends start. For example, a 16-byte state with STYLE_PROXIMITY gives
        // next plus that state.
        if (hasState && requestData.getSearchStyle() == BaseSearchRequest.STYLE_PROXIMITY) {
            command = "next";
        } else if (hasState && requestData.getSearchStyle() == BaseSearchRequest.STYLE_ALONG_ROUTE) {
            command = "prev";
        }
        ElementUtil.setString(iter, "command", command);
        ElementUtil.setUint(iter, "number", requestData.getMaxResults());
        if (hasState) {
            ElementUtil.setBinary(iter, "state", (byte[]) state);
        }

        want(query, "want-premium", requestData.isWantPremium());
        want(query, "want-related-search", requestData.isWantRelatedSearch());
        want(query, "want-result-description", requestData.isWantResultDescription());
        want(query, "want-search-result-id", requestData.isWantSearchResultId());
        want(query, "want-suggest-distance", requestData.isWantSuggestDistance());
        want(query, "want-structured-hours", requestData.isWantStructuredHours());
        want(query, "want-icon-id", requestData.isWantIconId());
        want(query, "want-extended-address", requestData.isWantExtendedAddress());
        want(query, "want-compact-address", requestData.isWantCompactAddress());
        want(query, "want-content-weather", requestData.isWantContentWeather());
        want(query, "want-content-coupon", requestData.isWantContentCoupon());
        want(query, "want-poi-cookies", requestData.isWantPoiCookies());
    }

    /**
     * Adds an empty element named for the content only when it is wanted; a false flag adds
     * nothing.
     */
    private static void want(XmlNode query, String name, boolean wanted) {
        if (wanted) {
            new XmlNode(name, query);
        }
    }
}
