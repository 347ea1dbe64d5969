/*
 * Builds suggestion results from suggest-match nodes. parseSuggestMatches collects them into one
 * SuggestResult tied to the request's query. parseSuggestLists groups them under each named
 * suggest-list. Both build each SuggestMatch in the same way: distance, line1, optional line2,
 * line3 and match-type, the filter from SearchResultParser.parseSearchFilter, and icon ids from
 * parseIconIds.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.nb.search.singlesearch.SuggestMatch;
import com.jalnetec.nb.search.singlesearch.SuggestionList;
import com.jalnetec.xml.XmlNode;

import java.util.ArrayList;
import java.util.Enumeration;

import ltk.sdk.SearchRequest2;

public class SuggestParser
{
    static public com.jalnetec.nb.search.singlesearch.SuggestResult parseSuggestMatches(XmlNode parent,
            SearchRequest2 search)
    {
        com.jalnetec.nb.search.singlesearch.SuggestResult suggest = new com.jalnetec.nb.search.singlesearch.SuggestResult(
                search.getQuery());
        XmlNode node = null;
        SuggestMatch match = null;
        for (Enumeration items = parent.getChildren("suggest-match");items.hasMoreElements();)
        {
            node = (XmlNode) items.nextElement();
            if (node != null)
            {
                // line2, line3 and match-type are read with a null default while line1 has none.
                // The filter is null when the match has no search-filter child.
                match = new SuggestMatch(ElementUtil.getFloat(node, "distance"),
                        ElementUtil.getString(node, "line1"), ElementUtil.getString(node, "line2", null),
                        ElementUtil.getString(node, "line3", null), ElementUtil.getString(node,
                                "match-type", null), SearchResultParser.parseSearchFilter(node));
                match.setIconIds(parseIconIds(node));
                suggest.addMatch(match);
                match = null;
            }
        }
        return suggest;
    }

    // Only the first pair of the node is checked for an icon id.
    static private ArrayList parseIconIds(XmlNode node)
    {
        ArrayList list = new ArrayList();
        Enumeration items = node.getChildren("pair");
        // The list is therefore empty or holds one value, compared ignoring case. A node whose
        // first pair is icon-id with value 7 gives [7], while an icon-id in the second pair gives
        // an empty list.
        if (items.hasMoreElements())
        {
            XmlNode pairNode = (XmlNode) items.nextElement();
            String itemString = ElementUtil.getString(pairNode, "key");
            if (itemString.equalsIgnoreCase("icon-id"))
            {
                list.add(ElementUtil.getString(pairNode, "value"));
            }
        }
        return list;
    }

    static public com.jalnetec.nb.search.singlesearch.SuggestionListSet parseSuggestLists(XmlNode parent,
            SearchRequest2 search)
    {
        com.jalnetec.nb.search.singlesearch.SuggestionListSet set = new com.jalnetec.nb.search.singlesearch.SuggestionListSet();

        // Each suggest-list becomes one SuggestionList named from its name attribute, added even
        // when it has no matches. Lists and matches keep document order.
        for (Enumeration items = parent.getChildren("suggest-list"); items.hasMoreElements();)
        {
            XmlNode listNode = (XmlNode) items.nextElement();
            String name = ElementUtil.getString(listNode, "name");
            SuggestionList list = new SuggestionList(name);
            for (Enumeration matches = listNode.getChildren("suggest-match"); matches.hasMoreElements();)
            {
                XmlNode node = (XmlNode) matches.nextElement();
                if (node != null)
                {
                    SuggestMatch match = new SuggestMatch(ElementUtil.getFloat(node, "distance"), ElementUtil.getString(
                            node, "line1"), ElementUtil.getString(node, "line2", null), ElementUtil.getString(node, "line3", null), ElementUtil.getString(node,
                            "match-type", null), SearchResultParser.parseSearchFilter(node));
                    match.setIconIds(parseIconIds(node));
                    list.addSuggestMatch(match);
                }
            }
            set.addSuggestionList(list);
        }
        return set;
    }
}
