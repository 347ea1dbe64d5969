/*
 * Sends a traffic-notify request for the current guidance session and applies its reply.
 * addQueryParams builds a traffic-record-identifier node holding the session id and navigation
 * progress. Alongside it goes either a request for extended pronunciation data or a listing of
 * cached item names. onResponse stores returned audio files and parses the traffic record through
 * a TrafficDataParser set as the data provider's listener. It then updates the route's traffic
 * flag and pronunciation lists and reports the outcome through handleReply. onFailed and
 * onFinished report a not-ready, no-data outcome.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.TrafficDataParser;
import com.jalnetec.protocol.fields.PositionField;

import java.util.Enumeration;

import ltk.sdk.TrafficProcessor;
import ltk.sdk.Logger;
import ltk.sdk.NetworkRequest;
import ltk.sdk.NavigationConfig;
import ltk.sdk.Config3;
import ltk.sdk.Feature;
import ltk.sdk.TrafficRequest;
import ltk.sdk.AbstractRequest;

public class TrafficNotifyHandler extends AbstractRequest {
	private TrafficRequest trafficRequest;
	private GuidanceData guidanceData;
	/**
	 * Each constructor fills one of these two and leaves the other null; handleReply checks both.
	 */
	private TrafficProcessor trafficProcessor;
	private RequestTask requestTask;

	public TrafficNotifyHandler(GuidanceData guidanceData,
			TrafficRequest trafficRequest, RequestTask task) {
		this.trafficRequest = trafficRequest;
		this.requestTask = task;
		this.guidanceData = guidanceData;
	}

	public TrafficNotifyHandler(GuidanceData guidanceData,
			TrafficRequest trafficRequest, TrafficProcessor processor) {
		this.trafficRequest = trafficRequest;
		this.trafficProcessor = processor;
		this.guidanceData = guidanceData;
	}

	@Override
	protected String getType() {
		return "traffic-notify";
	}

	private void addTrafficParams(XmlNode param) {
		XmlNode trafficRTID = new XmlNode("traffic-record-identifier");
		addNavProgress(trafficRTID);
		ElementUtil.setString(trafficRTID, "value", this.trafficRequest.getSessionId());
		param.addChild(trafficRTID);
		NavigationConfig rp = this.guidanceData.getConfig();
		// With extended pronunciation enabled, the cache listing is not sent; otherwise
		// cache-contents is added instead.
		if (rp.getFeatures().isEnabled(Feature.EXTENDED_PRONUNCIATION)) {
			XmlNode wantExtPhone = new XmlNode("want-extended-pronun-data");
			ElementUtil.setString(wantExtPhone, "supported-phonetics-formats", rp.getPhoneticsFormats());
			param.addChild(wantExtPhone);
		} else {
			addCacheContents(param);
		}
	}

	private void addNavProgress(XmlNode trafficRTID) {
		// Skips the nav-progress node entirely when there is no guidance data, route, route id or
		// traffic request.
		if (this.guidanceData == null
				|| this.guidanceData.getRoute() == null
				|| this.guidanceData.getRoute().getRouteID() == null
				|| this.trafficRequest == null) {
			return;
		}
		XmlNode navProgressParam = new XmlNode("nav-progress");
		navProgressParam.setAttribute("route-id", this.guidanceData.getRoute().getRouteID());
		ElementUtil.setString(navProgressParam, "session-id", this.trafficRequest.getSessionId());
		PositionField.put(navProgressParam, "position",
				this.trafficRequest.getPosition());
		ElementUtil.setString(navProgressParam, "state", this.trafficRequest
				.getState());
		trafficRTID.addChild(navProgressParam);
	}

	@Override
	public void onResponse(NetworkRequest request, XmlNode result) {
		// Replies that arrive after the guidance data is destroyed are dropped without calling
		// handleReply.
		if (this.guidanceData.isDestroyed()) {
			return;
		}
		Enumeration audios = result.getChildren("file");
		if (audios != null) {
			RouteResponse rr = (RouteResponse) this.guidanceData.getRoute();
			while (audios.hasMoreElements()) {
				XmlNode data = (XmlNode) audios.nextElement();
				// Only file entries carrying both name and data are stored, with the audio read
				// from the data attribute; other entries are ignored.
				if ((data.has("name")) && (data.has("data"))) {
					String name = ElementUtil.getString(data, "name");
					if (Config3.logEnabled) {
						Logger.log(
								new StringBuffer().append(
										"Downloaded through traffic notify: ")
										.append(name).toString(), 512L,
								(byte) 8);
					}
					rr.setVoiceAudio(name, data.getAttribute("data"));
				}
			}
		}
		// The parser is built from the reply's record id and installed as listener before
		// handleReply reads its ready and traffic flags.
		TrafficDataParser tdp = new TrafficDataParser(
				ElementUtil.getString(result, "traffic-record-identifier"),
				this.guidanceData, null);
		((RouteDataProvider) this.guidanceData.getDataProvider()).setListener(tdp);
		handleReply(tdp.isReplyNotReady(), tdp.hasTrafficData());
		// The traffic flag comes from the data provider, not from the parser.
		RouteResponse rr = (RouteResponse) this.guidanceData.getRoute();
		rr.setTrafficRecorded(((RouteDataProvider) this.guidanceData.getDataProvider())
				.hasTraffic());
		Enumeration el = result.getChildren("pronun-list");
		if (el != null)
			while (el.hasMoreElements())
				rr.parsePronunList((XmlNode) el.nextElement());
	}

	@Override
	public void onFailed(NetworkRequest request, NBException e) {
		super.onFailed(request, e);
		handleReply(true, false);
	}

	@Override
	public void onFinished(NetworkRequest request) {
		// onFinished always reports not ready, so it never triggers requestTask.reset; only a
		// ready reply with traffic data from onResponse does.
		super.onFinished(request);
		handleReply(true, false);
	}

	/**
	 * The processor hears every outcome, while the task is reset only when the reply is ready and
	 * carries traffic data.
	 */
	private void handleReply(boolean isReplyNotReady, boolean hasTrafficData) {
		if (this.trafficProcessor != null) {
			this.trafficProcessor.onTrafficReply(isReplyNotReady, hasTrafficData);
		}
		if ((this.requestTask != null) && (!isReplyNotReady) && (hasTrafficData))
			this.requestTask.reset();
	}

	private void addCacheContents(XmlNode param) {
		// The cache-contents node is created with param as its parent argument before the route
		// check, so with no route it gets no children.
		XmlNode cacheEntryItem = new XmlNode("cache-contents", param);
		if (this.guidanceData.getRoute() == null) {
			return;
		}
		RouteResponse rr = (RouteResponse) this.guidanceData.getRoute();
		Enumeration cacheNames = rr.getCacheNames();
		while (cacheNames.hasMoreElements()) {
			String name = (String) cacheNames.nextElement();
			XmlNode cacheItem = new XmlNode("cache-item", cacheEntryItem);
			cacheItem.setAttribute("name", name);
		}
		// A pronun-style pair follows the cache items, taken from the configured pronunciation
		// settings.
		XmlNode cachePronunStyle = new XmlNode("pair", cacheEntryItem);
		cachePronunStyle.setAttribute("key", "pronun-style");
		cachePronunStyle.setAttribute("value", this.guidanceData.getConfig().getPronunciationSettings().getPronunStyle());
	}

	@Override
	public void addQueryParams(XmlNode query) {
		addTrafficParams(query);
	}
}
