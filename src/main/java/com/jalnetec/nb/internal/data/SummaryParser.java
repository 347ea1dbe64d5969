package com.jalnetec.nb.internal.data;

import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * Reads a proxmatch-summary element: the summary of the events of one kind a search found.
 */
public class SummaryParser {

    /**
     * Attributes: type (e.g. "movie-showing"), count uint32, time uint64 and utc-offset int32;
     * children: a category, a search-filter (sent back to ask for the events) and one
     * event-content per event. Absent numbers are 0.
     */
    public static SearchResponse parseSummary(XmlNode node) {
        SearchResponse summary = new SearchResponse((int) ElementUtil.getUint(node, "count", 0),
                ElementUtil.getLong(node, "time", 0), ElementUtil.getInt(node, "utc-offset", 0));
        summary.setType(ElementUtil.getString(node, "type", null));
        XmlNode category = ElementUtil.getChild(node, "category");
        if (category != null) {
            summary.setRoute(CategoryParser.parseCategory(category));
        }
        XmlNode filter = ElementUtil.getChild(node, "search-filter");
        if (filter != null) {
            summary.setSearchFilter(new SimpleSearchFilter(filter));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            XmlNode child = node.getChild(i);
            if ("event-content".equals(child.getName())) {
                summary.addHit(EventXmlConverter.parseEventContent(child));
            }
        }
        return summary;
    }
}
