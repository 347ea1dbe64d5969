/*
 * Turns search response nodes into result objects and result sets. parseSearchResults picks the
 * path: a response with a fuel-price-summary child goes through parseProxResults, which treats
 * every proxmatch as a fuel POI. Other responses parse each proxmatch through parsePoiMatch, which
 * itself falls back to parseFuelPoi when the place holds a fuel-product. Each match in a result
 * set gets a SearchInfo with the query id and its position. parseDistance, parseContentInfo,
 * addFilter and parsePoi fill in the distance, content details, filter and POI pairs. File
 * children of the response node are added to the set after the matches.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.EventListing;
import com.jalnetec.nb.data.ItemList;
import com.jalnetec.nb.data.ListedNode;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.PlaceResult;
import com.jalnetec.nb.data.RoutePoint;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SimpleEventContainer;
import com.jalnetec.nb.data.TargetedNode;
import com.jalnetec.nb.data.WeatherReport;
import com.jalnetec.nb.search.ExtraInfo;
import com.jalnetec.nb.search.FilterView;
import com.jalnetec.nb.search.singlesearch.SingleSearchFilter;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

import ltk.sdk.HoursOfOperation;
import ltk.sdk.PoiContent;
import ltk.sdk.PoiContentInfo;
import ltk.sdk.ProviderCookie;
import ltk.sdk.SearchContext;
import ltk.sdk.SearchInfo;
import ltk.sdk.SearchQuery;
import ltk.sdk.SearchResultSet;
import ltk.sdk.TimeRange;
import ltk.sdk.VendorContent;

public class SearchResultParser
{
    /**
     * Pair key, matched ignoring case, that sends a pair into the opinion indices of a PoiContent
     * instead of its ordinary pairs.
     */
    private static final String OPINION_INDICES_KEY = "OpinionIndices";

    public SearchResultParser()
    {

    }

    /**
     * Creates the search info for the result at the given index of a
     * request.
     */
    public static SearchInfo createSearchInfo(SearchQuery request, int index)
    {
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setQueryId(request.getId());
        searchInfo.setIndex(index);
        return searchInfo;
    }

    public static SearchResultSet parseProxResults(XmlNode parent, SearchQuery request)
    {
        SearchResultSet prox = new SearchResultSet();

        // Index follows proxmatch order from zero, so the third match gets index 2.
        int index = 0;
        for (Enumeration items = parent.getChildren("proxmatch"); items.hasMoreElements();)
        {
            XmlNode node = (XmlNode) items.nextElement();
            // Every proxmatch here goes down the fuel path, whether or not its place has a
            // fuel-product, and gets no related search, events or accuracy.
            ListedNode result = parseFuelPoi(node);
            result.setSearchInfo(createSearchInfo(request, index));
            result.setUnMappable(ElementUtil.hasChild(node,
                    "unmappable"));

            prox.addResult(result);
            result = null;
            index++;
        }

        // Summary prices and files are read from the response node after all matches, not from the
        // individual matches.
        FuelPriceParser.parseFuelPriceSummary(parent, prox);
        parseFiles(parent, prox);

        return prox;
    }

    public static SearchResultSet parseProxPoiResults(XmlNode parent, SearchQuery request,
            SearchResult2 poi)
    {
        SearchResultSet prox = new SearchResultSet();

        // Only a single proxmatch child is read, and the caller's poi object is filled in place
        // from its poi-content to become the one result. With no proxmatch or no poi-content the
        // set stays empty and no files are read.
        XmlNode node = ElementUtil.getChild(parent, "proxmatch");

        if (node != null)
        {
            XmlNode content = ElementUtil.getChild(node, "poi-content");
            if (content != null)
            {
                parsePoi(poi, content);
                prox.addResult(poi);
                poi = null;
                parseFiles(parent, prox);
            }
        }

        return prox;
    }

    /**
     * Each extapp-content child becomes one attachment, decoded as a pair group by
     * SearchDataCodec.
     */
    private static void parseExtAppContents(XmlNode parent,
            EventContainer container)
    {
        for (Enumeration items = parent.getChildren("extapp-content"); items.hasMoreElements();)
        {
            container.addAttachment(SearchDataCodec.parsePairGroup((XmlNode) items.nextElement()));
        }
    }

    /**
     * Wraps each vendor-content node as a VendorContent extra on the result, in document order.
     */
    private static void parseVendorContents(XmlNode parent,
            SearchResult2 container)
    {
        for (Enumeration items = parent.getChildren("vendor-content"); items.hasMoreElements();)
        {
            XmlNode node = (XmlNode) items.nextElement();
            container.addExtra(new VendorContent(node));
        }
    }

    /**
     * Creates a nodeName node with parent as its parent, holding the cookie's tag as provider-id
     * and its payload as binary state. These are the attribute names parseProviderCookie reads. A
     * null cookie adds nothing.
     */
    public static void addProviderAttributes(XmlNode parent,
            ExtraInfo cookie, String nodeName)
    {
        if (cookie != null)
        {
            XmlNode node = new XmlNode(nodeName, parent);
            node.setString("provider-id", cookie.getTag());
            node.setBinary("state", cookie.getPayload());
        }
    }

    /**
     * Splits the content's pairs, keeping their order: pairs keyed OpinionIndices become opinion
     * indices and all others ordinary pairs. Hours and vendor contents come from the same content
     * node, and the PoiContent is attached last.
     */
    private static void parsePoi(SearchResult2 poi, XmlNode content)
    {
        String id = ElementUtil.getString(content, "id", null);
        Pair pair = null;
        PoiContent p = new PoiContent(id);

        for (Enumeration e = content.getChildren("pair");e.hasMoreElements();)
        {
            pair = SearchDataCodec
                    .parsePair((XmlNode) e.nextElement());

            if (OPINION_INDICES_KEY.equalsIgnoreCase(pair.getKey()))
            {   
                p.addOpinionIndex(pair);
            }
            else
            {
                p.addPair(pair);
            }
            pair = null;
        }
        parseHours(content, poi);
        parseVendorContents(content, poi);
        poi.setPoiContent(p);
    }


    public static SearchResultSet parseSearchResults(XmlNode parent, SearchQuery request)
    {
       SearchResultSet searchResult = null;
        // A fuel-price-summary child switches the whole response to the fuel path, which reads no
        // search-event-cookie.
        if (ElementUtil.hasChild(parent, "fuel-price-summary"))
        {
            searchResult = parseProxResults(parent, request);
        }
        else
        {
            int index = 0;
            searchResult = new SearchResultSet();
            
            // The cookie is null when the response has no search-event-cookie child.
            searchResult.setSearchCookie(parseProviderCookie(parent, "search-event-cookie"));
            for (Enumeration items = parent.getChildren("proxmatch"); items.hasMoreElements();)
            {
                SearchResult2 result = SearchResultParser
                        .parsePoiMatch((XmlNode) items.nextElement());
                result.setSearchInfo(createSearchInfo(request, index));
                searchResult.addResult(result);
                index++;
            }
            parseFiles(parent, searchResult);
        }
        return searchResult;
    }

    /**
     * Leaves the result's filter untouched when the node has no search-filter child.
     */
    private static void addFilter(XmlNode node, SearchResult2 result)
    {
        SingleSearchFilter filter = parseSearchFilter(node);
        if (filter != null)
        {
            result.setSearchFilter(filter);
        }
    }

    public static SearchResultSet parsePlaceResults(XmlNode parent, SearchQuery request)
    {
        SearchResultSet prox = new SearchResultSet();
        XmlNode node = null;

        int index = 0;
        // Each proxmatch is read as a place with a weather report. Unlike parsePoiMatch, no
        // content info, events or unmappable flag are read here, and no files are collected.
        for (Enumeration items = parent.getChildren("proxmatch"); items.hasMoreElements();)
        {
            node = (XmlNode) items.nextElement();
            double distance = parseDistance(node);
            WeatherReport research = PlaceParser.parseWeatherReport(ElementUtil.getChild(node, "place"));
            PlaceResult placeResult = new PlaceResult(research,
                    distance);
            addFilter(node, placeResult);
            placeResult.setSearchInfo(createSearchInfo(request, index));
            prox.addResult(placeResult);
            index++;
        }

        return prox;
    }

    /**
     * An empty or missing utc-offset leaves the offset unset. Each time-range gives day-of-week,
     * start-time and end-time as unsigned values cast to int. The container's details are set only
     * when hours-of-operation exists.
     */
    private static void parseHours(XmlNode parent, SearchResult2 container)
    {
        XmlNode element = ElementUtil.getChild(parent, "hours-of-operation");
        if (element != null)
        {
            HoursOfOperation operation = new HoursOfOperation();
            String node = ElementUtil.getString(element, "utc-offset", null);
            if (node != null && !node.equals(""))
            {
                operation.setUtcOffset(node);
            }
            for (Enumeration enumer = element.getChildren("time-range"); enumer
                    .hasMoreElements();)
            {
                XmlNode range = (XmlNode) enumer.nextElement();
                operation.addTimeRange(new TimeRange((int) ElementUtil.getUint(range,
                        "day-of-week"), (int) ElementUtil.getUint(range,
                        "start-time"), (int) ElementUtil.getUint(range,
                        "end-time")));
            }
            container.setDetails(operation);
        }
    }

    /**
     * Each file child adds its name and raw data attribute to the set, in document order.
     */
    private static void parseFiles(XmlNode parent, SearchResultSet collection)
    {
        for (Enumeration e = parent.getChildren("file"); e.hasMoreElements();)
        {
            XmlNode node = (XmlNode) e.nextElement();
            collection.addFile(ElementUtil.getString(node, "name"),
                    node.getAttribute("data"));
        }
    }

    public static SearchResult2 parsePoiMatch(XmlNode parent)
    {
        XmlNode place = ElementUtil.getChild(parent, "place");
        SearchResult2 result = null;

        // A place with a fuel-product is handled wholly by parseFuelPoi, so accuracy, related
        // search, unmappable flag and events below apply only to other matches.
        if (ElementUtil.hasChild(place, "fuel-product"))
        {
            result = parseFuelPoi(parent);
        }
        else
        {
            double distance = parseDistance(parent);
            EventContainer pool = PlaceParser.parseEventContainer(place);
            result = new SearchResult2(pool, distance);
            result.setPrimaryLocation(parseContentInfo(parent));
            addFilter(parent, result);
            result.setUnMappable(ElementUtil.hasChild(parent,
                    "unmappable"));
            // Accuracy is only set when the attribute exists, otherwise the result keeps its
            // default.
            if (parent.hasAttribute("accuracy"))
            {
                result.setAccuracy((int) ElementUtil.getUint(parent,
                        "accuracy"));
            }

            // parseRelatedSearch returns at most one context, so at most one related search is
            // added per match.
            SearchContext ctx = parseRelatedSearch(parent);
            if (ctx != null)
            {
                result.addRelatedSearch(ctx);
            }
            ctx = null;

            XmlNode content = ElementUtil.getChild(parent, "poi-content");
            if (content != null)
            {
                parsePoi(result, content);
                content = null;
            }
            parseEvents(parent, result);
        }
        return result;
    }

    /**
     * Extapp contents are attached to the item list before it is wrapped, then content info,
     * filter and POI pairs are added. Unlike parsePoiMatch, this method reads no events, accuracy
     * or unmappable flag, and parseProxResults sets the unmappable flag itself.
     */
    public static ListedNode parseFuelPoi(XmlNode parent)
    {
        double distance = parseDistance(parent);
        ItemList attachmentContainer = PlaceParser
                .parseItemList(ElementUtil.getChild(parent, "place"));

        parseExtAppContents(parent, attachmentContainer);

        ListedNode result = new ListedNode(attachmentContainer,
                distance);
        result
                .setPrimaryLocation(parseContentInfo(parent));
        addFilter(parent, result);

        XmlNode poi = ElementUtil.getChild(parent, "poi-content");
        if (poi != null)
        {
            parsePoi(result, poi);
        }
        return result;
    }

    /**
     * Follows the same steps as parseFuelPoi on a simple event container, but reads no poi-content
     * pairs.
     */
    public static AnchoredLocation parseAddressMatch(XmlNode parent)
    {
        double distance = parseDistance(parent);
        SimpleEventContainer attachmentContainer = PlaceParser
                .parseSimpleEventContainer(ElementUtil.getChild(parent, "place"));
        parseExtAppContents(parent, attachmentContainer);

        AnchoredLocation result = new AnchoredLocation(attachmentContainer,
                distance);
        result.setPrimaryLocation(parseContentInfo(parent));
        addFilter(parent, result);

        return result;
    }

    /**
     * Carries only distance, route point and filter; no content info is read.
     */
    public static TargetedNode parseGeoMatch(XmlNode parent)
    {
        double distance = parseDistance(parent);
        RoutePoint routePon = PlaceParser
                .parseRoutePoint(ElementUtil.getChild(parent, "place"));
        TargetedNode targetedNode = new TargetedNode(routePon, distance);
        addFilter(parent, targetedNode);
        return targetedNode;
    }

    /**
     * Same reading as one pass of the parsePlaceResults loop, but without a SearchInfo.
     */
    public static PlaceResult parsePlaceMatch(XmlNode parent)
    {

        double distance = parseDistance(parent);
        WeatherReport place = PlaceParser.parseWeatherReport(ElementUtil.getChild(parent, "place"));
        PlaceResult result = new PlaceResult(place,
                distance);
        addFilter(parent, result);

        return result;
    }

    private static double parseDistance(XmlNode parent)
    {
        return ElementUtil.getDouble(parent, "distance");
    }

    public static SearchContext parseRelatedSearch(XmlNode parent)
    {
        SearchContext ctx = null;
        Enumeration results = parent.getChildren("related-search");
        if (results != null)
        {
            // Each related-search child overwrites ctx, so with several children only the last is
            // returned, and with none the result is null.
            while (results.hasMoreElements())
            {
                XmlNode next = (XmlNode) results.nextElement();
                ctx = new SearchContext();
                ctx.setLine1(ElementUtil.getString(next, "line1", null));
                XmlNode filterNode = ElementUtil.getChild(next, "search-filter");
                if (filterNode != null)
                {
                    ctx.setFilter(parseFilterNode(filterNode));
                }
                filterNode = null;
            }
        }
        return ctx;
    }

    public static com.jalnetec.nb.search.PoiDetails parseContentInfo(XmlNode parent)
    {

        PoiContentInfo result = null;
        // Placement flags come from the match node itself, not from poi-content, but they are only
        // kept when poi-content exists; without it the method returns null.
        boolean premiumPlacement = ElementUtil.hasChild(parent,
                "premium-placement");
        boolean enhancedPoi = ElementUtil.hasChild(parent, "enhanced-poi");
        XmlNode contentInfoNode = null;
        XmlNode node = null;
        XmlNode icon = null;
        contentInfoNode = ElementUtil.getChild(parent, "poi-content");
        if (contentInfoNode != null)
        {
            result = new PoiContentInfo();
            result.setEnhancedPoi(enhancedPoi);
            result.setPremiumPlacement(premiumPlacement);
            result.setId(ElementUtil.getString(contentInfoNode, "id"));

            result.setFormattedText(EventXmlConverter.parseFormattedText(ElementUtil.getChild(contentInfoNode, "formatted-text")));

            // All pairs are added as they are; opinion index pairs are not split out as parsePoi
            // does.
            for (Enumeration e = contentInfoNode.getChildren("pair"); e
                    .hasMoreElements();)
            {
                node = (XmlNode) e.nextElement();
                result.addPair(SearchDataCodec.parsePair(node));
            }

            node = ElementUtil.getChild(contentInfoNode,
                    "overall-rating");
            // The rating is marked present only when overall-rating exists; its count is an
            // unsigned value cast to int.
            if (node != null)
            {
                result.setRated(true);
                result.setAverageRating(ElementUtil.getFloat(node, "average-rating"));
                result.setRatingCount((int) ElementUtil.getUint(node, "rating-count"));
            }

            node = ElementUtil.getChild(contentInfoNode, "tagline");
            if (node != null)
            {
                result.setTagline(ElementUtil.getString(node, "text", null));
            }

            icon = ElementUtil.getChild(contentInfoNode, "icon");
            if (icon != null)
            {
                result.setIcon(ElementUtil.getBinary(icon, "image"));
            }

            // Each cookie is set to null when its child is missing.
            ExtraInfo cookie = parseProviderCookie(contentInfoNode, "golden-cookie");
            result.setGoldenCookie(cookie);
            cookie = parseProviderCookie(contentInfoNode, "place-event-cookie");
            result.setPlaceEventCookie(cookie);
            
            node = ElementUtil.getChild(contentInfoNode,
                    "has-extended-details");
            // has-extended-details is a presence flag, and its absence leaves the default.
            if (node != null)
            {
                result.setHasExtendedDetails(true);
            }

            node = null;
            icon = null;
            cookie = null;
        }

        return result;

    }

    public static FilterView parseSpellingSuggestion(XmlNode parent)
    {
        FilterView view = null;
        XmlNode internalNode = ElementUtil.getChild(parent,
                "spelling-suggestion");
        // Returns null without a spelling-suggestion child; otherwise its search-filter child is
        // wrapped in a view.
        if (internalNode != null)
        {
            SimpleSearchFilter suggestedFilter = new SimpleSearchFilter(ElementUtil.getChild(internalNode, "search-filter"));
            view = new FilterView(suggestedFilter);
        }
        return view;
    }

    /**
     * Finds the search-filter child of parent and builds it as parseFilterNode does, copying the
     * result-style key when present. Returns null when there is no search-filter child.
     */
    public static SingleSearchFilter parseSearchFilter(XmlNode parent)
    {
        SingleSearchFilter filter = null;
        XmlNode filterNode = ElementUtil.getChild(parent, "search-filter");

        if (filterNode != null)
        {
            filter = new SingleSearchFilter(filterNode);
            XmlNode styleNode = ElementUtil.getChild(filterNode, "result-style");
            if (styleNode != null)
            {
                filter.setResultStyle(ElementUtil.getString(styleNode, "key"));
            }
            styleNode = null;
        }
        filterNode = null;
        return filter;
    }

    /**
     * Takes the filter node directly, so a null node gives a null filter.
     */
    public static SingleSearchFilter parseFilterNode(XmlNode filterNode)
    {
        SingleSearchFilter filter = null;
        if (filterNode != null)
        {
            filter = new SingleSearchFilter(filterNode);
            XmlNode styleNode = ElementUtil.getChild(filterNode, "result-style");
            if (styleNode != null)
            {
                filter.setResultStyle(ElementUtil.getString(styleNode, "key"));
            }
            styleNode = null;
        }
        filterNode = null;
        return filter;
    }
    
    private static void parseEvents(XmlNode parent, SearchResult2 searchResult)
    {
        XmlNode node = null;

        for (Enumeration items = parent.getChildren("event"); items.hasMoreElements();)
        {
            node = (XmlNode) items.nextElement();
            if (node != null)
            {
                EventListing event = EventXmlConverter.parseEvent(node);
                // Events that EventXmlConverter returns as null are skipped rather than added.
                if (event != null)
                {
                    searchResult.addEvent(event);
                }
                
            }
        }
    }

    /**
     * Reads provider-id as a string and state as the raw attribute, the pair addProviderAttributes
     * writes. Returns null when the named child is absent.
     */
    public static ExtraInfo parseProviderCookie(XmlNode parent, String cookieName)
    {
        XmlNode cookie = ElementUtil.getChild(parent, cookieName);
        return (cookie != null) ? new ProviderCookie(ElementUtil.getString(cookie, "provider-id"), 
                cookie.getAttribute("state")) : null; 
    }
}
