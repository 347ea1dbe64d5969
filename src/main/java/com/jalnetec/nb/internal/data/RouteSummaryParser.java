/*
 * Reads proxmatch-summary elements into SearchResponse objects and appends them to a result list.
 * Each summary supplies a count, a time, a UTC offset, a type, a category, a search filter, and
 * event-content hits parsed by EventXmlConverter.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.nb.data.SearchResult3;

import java.util.Enumeration;

import ltk.sdk.ResultList;

public class RouteSummaryParser {

	public static void parseSummaries(XmlNode record, ResultList arr) {
		if (ElementUtil.hasChild(record, "proxmatch-summary")) {
			Enumeration summaries = record.getChildren("proxmatch-summary");
			if (summaries != null) {
				while (summaries.hasMoreElements()) {
					XmlNode summary = (XmlNode) summaries.nextElement();
					arr.add(parseSummary(summary));
				}
			}
		}
	}

	public static SearchResponse parseSummary(XmlNode summary) {
		// Count, time and offset stay 0 when their children are absent.
		int count = 0;
		long time = 0;
		long timeOffset = 0;

		if (ElementUtil.hasChild(summary, "count")) {
			count = ElementUtil.getInt(summary, "count");
		}
		if (ElementUtil.hasChild(summary, "time")) {
			time = ElementUtil.getUint(summary, "time");
		}
		if (ElementUtil.hasChild(summary, "utc-offset")) {
			// Long.parseLong throws NumberFormatException on an offset that is not numeric, which
			// aborts this summary and the whole list.
			timeOffset = Long.parseLong(ElementUtil.getString(summary, "utc-offset"));
		}

		SearchResponse summaryResponse = new SearchResponse(count, time, timeOffset);

		summaryResponse.setType(ElementUtil.getString(summary, "type", null));

		XmlNode category = ElementUtil.getChild(summary, "category");
		// The category node is passed on even when it is absent. The search filter is handled the
		// same way, and SimpleSearchFilter adds no pairs for a null node.
		summaryResponse.setRoute(CategoryParser.parseCategory(category));

		XmlNode filter = ElementUtil.getChild(summary, "search-filter");
		summaryResponse.setSearchFilter(new SimpleSearchFilter(filter));

		Enumeration children = summary.getChildren("event-content");
		if (children != null) {
			while (children.hasMoreElements()) {
				XmlNode child = (XmlNode) children.nextElement();
				// Hits keep document order and share the event-content parsing used for single
				// events.
				SearchResult3 eventContent = EventXmlConverter.parseEventContent(child);
				summaryResponse.addHit(eventContent);
			}
		}

		return summaryResponse;
	}

}
