package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.EventContent2;

import java.util.Enumeration;

import ltk.sdk.ContentKey;
import ltk.sdk.ContentSource;
import ltk.sdk.ProxmatchContentList;
import ltk.sdk.SearchContext;

public class ProxmatchContentParser {
	public static ContentKey createContentKey(ContentSource source, int i) {
		ContentKey key = new ContentKey();
		key.setSourceId(source.getId());
		key.setIndex(i);
		return key;
	}

	/**
	 * Keys are numbered per call in document order starting at 0, so the third content gets index
	 * 2 under this source's id. With no proxmatch-content children, contents is left unchanged.
	 */
	public static void parseProxmatchContents(XmlNode node, ProxmatchContentList contents, ContentSource source) {
		if (ElementUtil.hasChild(node, "proxmatch-content")) {
			Enumeration children = node.getChildren("proxmatch-content");
			int i = 0;
			while (children.hasMoreElements()) {
				EventContent2 content = ProxmatchContentParser.parseProxmatchContent((XmlNode) children.nextElement());
				content.getContentInfo().setContentKey(ProxmatchContentParser.createContentKey(source, i));
				contents.add(content);
				i++;
			}
		}
	}

	public static EventContent2 parseProxmatchContent(XmlNode node) {
		EventContent2 eventContent2 = new EventContent2();
		eventContent2.setEventData(EventXmlConverter.parseEventData(ElementUtil.getChild(node, "event-content")));
		if (ElementUtil.hasChild(node, "search-filter")) {
			eventContent2.setSearchFilter(new SimpleSearchFilter(ElementUtil.getChild(node, "search-filter")));
		}
		// The context is set only when one is parsed, so a null result leaves the content's
		// default in place.
		SearchContext context = SearchResultParser.parseSearchContext(node);
		if (context != null) {
			eventContent2.setSearchContext(context);
		}
		return eventContent2;
	}
}
