package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.TimestampAttribute;
import com.jalnetec.xml.util.StringAttribute;
import com.jalnetec.xml.util.NodeHelper;
import com.jalnetec.xml.util.IntegerAttribute;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.SearchResponse;
import com.jalnetec.nb.data.SearchResult3;

import java.util.Enumeration;

import ltk.sdk.ResultList;

public class RouteSummaryParser {

	/**
	 * Appends one SearchResponse per "proxmatch-summary" child to arr, in document order. A record
	 * without one leaves arr untouched.
	 */
	public static void parseSummaries(XmlNode record, ResultList arr) {
		if (NodeHelper.has(record, "proxmatch-summary")) {
			Enumeration summaries = record.getChildrenByName("proxmatch-summary");
			if (summaries != null) {
				while (summaries.hasMoreElements()) {
					XmlNode summary = (XmlNode) summaries.nextElement();
					arr.add(parseSummary(summary));
				}
			}
		}
	}

	/**
	 * count, time and utc-offset default to 0 when absent. A utc-offset that is not a plain
	 * integer makes Long.parseLong throw NumberFormatException.
	 */
	public static SearchResponse parseSummary(XmlNode summary) {
		int count = 0;
		long time = 0;
		long timeOffset = 0;

		if (NodeHelper.has(summary, "count")) {
			count = (int) IntegerAttribute.get(summary, "count");
		}
		if (NodeHelper.has(summary, "time")) {
			time = TimestampAttribute.get(summary, "time");
		}
		if (NodeHelper.has(summary, "utc-offset")) {
			timeOffset = Long.parseLong(StringAttribute.get(summary, "utc-offset"));
		}

		SearchResponse summaryResponse = new SearchResponse(count, time, timeOffset);

		summaryResponse.setType(StringAttribute.getOptional(summary, "type"));

		XmlNode category = NodeHelper.getChild(summary, "category");
		summaryResponse.setRoute(CategoryParser.parseCategory(category));

		// A missing search-filter still yields a SimpleSearchFilter, with no pairs added.
		XmlNode filter = NodeHelper.getChild(summary, "search-filter");
		summaryResponse.setSearchFilter(new SimpleSearchFilter(filter));

		// Each event-content child becomes one hit, in document order.
		Enumeration children = summary.getChildrenByName("event-content");
		if (children != null) {
			while (children.hasMoreElements()) {
				XmlNode child = (XmlNode) children.nextElement();
				SearchResult3 eventContent = EventXmlConverter.parseEventContent(child);
				summaryResponse.addHit(eventContent);
			}
		}

		return summaryResponse;
	}

}
