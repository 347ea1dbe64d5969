package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.TrafficDataParser;
import com.jalnetec.protocol.RequestElement;
import com.jalnetec.protocol.ResponseElement;
import com.jalnetec.protocol.fields.IdentifierField;
import com.jalnetec.protocol.fields.PositionField;
import com.jalnetec.protocol.fields.StringField;

import java.util.Enumeration;

import ltk.sdk.TrafficProcessor;
import ltk.sdk.Logger;
import ltk.sdk.NetworkRequest;
import ltk.sdk.NavigationConfig;
import ltk.sdk.Config3;
import ltk.sdk.Feature;
import ltk.sdk.TrafficRequest;
import ltk.sdk.AbstractRequest;

/**
 * Builds the "traffic-notify" query and passes each reply outcome to whichever of trafficProcessor
 * or requestTask was supplied. Each constructor sets only one of them, and handleReply null-checks
 * both.
 */
public class TrafficNotifyHandler extends AbstractRequest {
	private TrafficRequest trafficRequest;
	private GuidanceData guidanceData;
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

	private void addTrafficParams(RequestElement param) {
		RequestElement trafficRTID = new RequestElement("traffic-record-identifier");
		// nav-progress goes inside the record identifier ahead of its value. addNavProgress leaves
		// it out unless guidanceData, the route, its route id and trafficRequest are all present.
		addNavProgress(trafficRTID);
		StringField.put(trafficRTID, "value", this.trafficRequest.getSessionId());
		param.addChild(trafficRTID);
		NavigationConfig rp = this.guidanceData.getConfig();
		// Extended pronunciation data and the cache report are alternatives: one request never
		// carries both.
		if (rp.getFeatures().isEnabled(Feature.EXTENDED_PRONUNCIATION)) {
			RequestElement wantExtPhone = new RequestElement("want-extended-pronun-data");
			StringField.put(wantExtPhone, "supported-phonetics-formats", rp.getPhoneticsFormats());
			param.addChild(wantExtPhone);
		} else {
			addCacheContents(param);
		}
	}

	private void addNavProgress(RequestElement trafficRTID) {
		if (this.guidanceData == null
				|| this.guidanceData.getRoute() == null
				|| this.guidanceData.getRoute().getRouteID() == null
				|| this.trafficRequest == null) {
			return;
		}
		RequestElement navProgressParam = new RequestElement("nav-progress");
		navProgressParam.setAttribute("route-id", this.guidanceData.getRoute().getRouteID());
		StringField.put(navProgressParam, "session-id", this.trafficRequest.getSessionId());
		PositionField.put(navProgressParam, "position",
				this.trafficRequest.getPosition());
		StringField.put(navProgressParam, "state", this.trafficRequest
				.getState());
		trafficRTID.addChild(navProgressParam);
	}

	@Override
	public void onSuccess(NetworkRequest request, ResponseElement result) {
		// A reply that arrives after guidance is destroyed is dropped before handleReply, so this
		// path sends no callback to the processor or the task.
		if (this.guidanceData.isDestroyed()) {
			return;
		}
		Enumeration audios = result.getChildren("file");
		if (audios != null) {
			RouteResponse rr = (RouteResponse) this.guidanceData.getRoute();
			while (audios.hasMoreElements()) {
				ResponseElement data = (ResponseElement) audios.nextElement();
				// File entries lacking either a name or a data child are skipped.
				if ((data.hasChild("name")) && (data.hasChild("data"))) {
					String name = StringField.get(data, "name");
					if (Config3.logEnabled) {
						Logger.log(
								new StringBuffer().append(
										"Downloaded through traffic notify: ")
										.append(name).toString(), 512L,
								(byte) 8);
					}
					rr.setVoiceAudio(name, data.getValue("data"));
				}
			}
		}
		TrafficDataParser tdp = new TrafficDataParser(
				IdentifierField.get(result, "traffic-record-identifier"),
				this.guidanceData, null);
		((RouteDataProvider) this.guidanceData.getDataProvider()).setListener(tdp);
		handleReply(tdp.isReplyNotReady(), tdp.hasTrafficData());
		RouteResponse rr = (RouteResponse) this.guidanceData.getRoute();
		// The recorded flag comes from the data provider's hasTraffic, not from the parser's
		// hasTrafficData.
		rr.setTrafficRecorded(((RouteDataProvider) this.guidanceData.getDataProvider())
				.hasTraffic());
		Enumeration el = result.getChildren("pronun-list");
		if (el != null)
			while (el.hasMoreElements())
				rr.parsePronunList((ResponseElement) el.nextElement());
	}

	@Override
	public void onFailed(NetworkRequest request, NBException e) {
		super.onFailed(request, e);
		// A failure always reports not-ready with no data, so it never resets the task.
		handleReply(true, false);
	}

	@Override
	public void onFinished(NetworkRequest request) {
		super.onFinished(request);
		// Finishing also reports not-ready with no data, so the processor is notified but the task
		// is not reset.
		handleReply(true, false);
	}

	private void handleReply(boolean isReplyNotReady, boolean hasTrafficData) {
		if (this.trafficProcessor != null) {
			this.trafficProcessor.onTrafficReply(isReplyNotReady, hasTrafficData);
		}
		// The task is reset only for a ready reply that carries traffic data.
		if ((this.requestTask != null) && (!isReplyNotReady) && (hasTrafficData))
			this.requestTask.reset();
	}

	private void addCacheContents(RequestElement param) {
		// Created before the route check, so it exists even when there is no route to list.
		RequestElement cacheEntryItem = new RequestElement("cache-contents", param);
		if (this.guidanceData.getRoute() == null) {
			return;
		}
		RouteResponse rr = (RouteResponse) this.guidanceData.getRoute();
		Enumeration cacheNames = rr.getCacheNames();
		while (cacheNames.hasMoreElements()) {
			String name = (String) cacheNames.nextElement();
			RequestElement cacheItem = new RequestElement("cache-item", cacheEntryItem);
			cacheItem.setAttribute("name", name);
		}
		// The pronun-style pair follows the cache items inside the same cache-contents element.
		RequestElement cachePronunStyle = new RequestElement("pair", cacheEntryItem);
		cachePronunStyle.setAttribute("key", "pronun-style");
		cachePronunStyle.setAttribute("value", this.guidanceData.getConfig().getPronunciationSettings().getPronunStyle());
	}

	@Override
	public void addQueryParams(RequestElement query) {
		addTrafficParams(query);
	}
}
