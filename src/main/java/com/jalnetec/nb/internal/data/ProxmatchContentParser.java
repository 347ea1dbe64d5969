/*
 * Turns each "proxmatch-content" child of a node into an EventContent2 and adds it to a result
 * set. Each item is tagged with a SearchInfo that records the source query's id and the child's
 * zero-based position. Callers that hold a SearchInfo can match a detail back to its query and
 * order.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.EventContent2;

import java.util.Enumeration;

import ltk.sdk.SearchContext;
import ltk.sdk.SearchInfo;
import ltk.sdk.SearchQuery;
import ltk.sdk.SearchResultSet;

public class ProxmatchContentParser {
	/**
	 * The index is the item's position among the proxmatch-content children. The first child gets
	 * 0, so a third item gets index 2.
	 */
	public static SearchInfo createContentKey(SearchQuery source, int i) {
		SearchInfo key = new SearchInfo();
		key.setQueryId(source.getId());
		key.setIndex(i);
		return key;
	}

	public static void parseProxmatchContents(XmlNode node, SearchResultSet contents, SearchQuery source) {
		// When the node has no proxmatch-content child, the result set is left unchanged.
		if (ElementUtil.hasChild(node, "proxmatch-content")) {
			Enumeration children = node.getChildren("proxmatch-content");
			int i = 0;
			while (children.hasMoreElements()) {
				EventContent2 content = ProxmatchContentParser.parseProxmatchContent((XmlNode) children.nextElement());
				content.setSearchInfo(ProxmatchContentParser.createContentKey(source, i));
				contents.addDetail(content);
				i++;
			}
		}
	}

	/**
	 * The event-content child is always parsed. The search filter is set only when a search-filter
	 * child exists, and the related search context only when parseRelatedSearch returns non-null;
	 * otherwise both keep the defaults of a new EventContent2.
	 */
	public static EventContent2 parseProxmatchContent(XmlNode node) {
		EventContent2 eventContent2 = new EventContent2();
		eventContent2.setRoute(EventXmlConverter.parseEventContent(ElementUtil.getChild(node, "event-content")));
		if (ElementUtil.hasChild(node, "search-filter")) {
			eventContent2.setSearchFilter(new SimpleSearchFilter(ElementUtil.getChild(node, "search-filter")));
		}
		SearchContext context = SearchResultParser.parseRelatedSearch(node);
		if (context != null) {
			eventContent2.setSettings(context);
		}
		return eventContent2;
	}
}
