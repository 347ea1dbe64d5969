/*
 * Runs one event search at a time and passes its progress to a ReplyListener. request starts an
 * EventSearchTask, which reports back through this object's RequestListener methods. onResponse
 * turns the XML reply into an EventSearchResult holding POIs, summaries and event contents, then
 * calls onReply and onRequestComplete. The inProgress flag is set in the synchronized request and
 * cleared when the search ends, fails or is cancelled. While it is set, a second request throws.
 */
package com.jalnetec.nb.search.event.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.internal.data.SimpleSearchFilter;
import com.jalnetec.nb.internal.data.SummaryParser;
import com.jalnetec.nb.internal.data.EventXmlConverter;
import com.jalnetec.nb.internal.data.SearchResultParser;

import java.util.Enumeration;

import ltk.sdk.EventSearchQuery;
import ltk.sdk.Logger;
import ltk.sdk.NetworkRequest;
import ltk.sdk.RequestListener;
import ltk.sdk.SearchRequest4;
import ltk.sdk.ReplyListener;

public class EventSearchRequest extends SearchRequest4 implements
		RequestListener {

	/**
	 * Task of the current search; onResponse handles a reply only while this is set, and clears it
	 * afterwards.
	 */
	private EventSearchTask eventTask;
	private ReplyListener listener;

	public EventSearchRequest(ReplyListener listener, NBContext context) {
		this.listener = listener;
	}

	/**
	 * Walks the reply's children once. A proxmatch becomes a POI, a proxmatch-summary becomes a
	 * summary, and a proxmatch-content becomes an event content with its search filter merged in.
	 * Other tags are skipped. proxMatchIndex counts only proxmatch nodes, so for the children
	 * summary, proxmatch, proxmatch the two POIs get indexes 0 and 1.
	 */
	private EventSearchResult parseSearchResult(XmlNode response) {
		EventSearchResult result = new EventSearchResult();
		Enumeration enumeration = response.getChildren();
		int proxMatchIndex = 0;
		while (enumeration.hasMoreElements()) {
			XmlNode section = (XmlNode) enumeration.nextElement();
			String tag = section.getName();
			if (tag.equalsIgnoreCase("proxmatch")) {
				AnchoredLocation poi = SearchResultParser
						.parseAddressMatch(section);
				poi.setSearchInfo(SearchResultParser.createSearchInfo(
						eventTask, proxMatchIndex));
				result.addPoi(poi);
				proxMatchIndex++;
			} else if (tag.equalsIgnoreCase("proxmatch-summary")) {
				result.addSummary(SummaryParser.parseSummary(section));
			} else if (tag.equalsIgnoreCase("proxmatch-content")) {
				// parse event content
				SearchResult3 eventContent = EventXmlConverter
						.parseEventContent(ElementUtil.getChild(section, "event-content"));
				SimpleSearchFilter filter = new SimpleSearchFilter(ElementUtil.getChild(section,
						"search-filter"));
				eventContent.mergeSearchFilter(filter);
				result.addEventContent(eventContent);
			}
		}
		return result;
	}
	
	
	@Override
	public void onSent(NetworkRequest request) {
		listener.onRequestCancelled(this);
		eventTask = null;
		
	}

	@Override
	public void onProgress(NetworkRequest request, int percent) {
		listener.onRequestProgress(percent, this);
	}

	@Override
	synchronized public void onResponse(NetworkRequest request, XmlNode response) {
		try {
			if (eventTask != null) {
				// Cleared before parsing, so the object can take a new request even if parsing
				// throws.
				inProgress = false;
				EventSearchResult result = parseSearchResult(response);
				result.setTag(getResultTag(response));
				result.setHasMore(hasMoreResults(response));
				listener.onReply(result, this);
				listener.onRequestComplete(this);
				eventTask = null;
			}
		} catch (Exception e) {
			Logger.logMessage("Internal Exception on Event Search Handling", 32L, Logger.LEVEL_WARNING);
			Logger.logException(e, 32L, Logger.LEVEL_WARNING);
			listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e),
					this);
		}
	}

	@Override
	public void onFailed(NetworkRequest request, NBException exception) {
		inProgress = false;
		listener.onRequestError(exception, this);
	}

	@Override
	synchronized public void request(EventSearchQuery filter) {
		if (inProgress)
			throw new IllegalStateException("Another request is in progress");

		inProgress = true;
		// The task is created before onRequestStart and started after it, so the listener sees the
		// start before any task callback.
		eventTask = new EventSearchTask(filter, this);
		listener.onRequestStart(this);
		eventTask.start();
	}

	@Override
	public void onFinished(NetworkRequest request) {
		inProgress = false;
		listener.onRequestTimedOut(this);
	}

	@Override
	synchronized public void cancelRequest() {
		if (inProgress && eventTask != null)
			eventTask.cancel();

		inProgress = false;
	}

	@Override
	public boolean isRequestInProgress() {
		return inProgress;
	}
}
