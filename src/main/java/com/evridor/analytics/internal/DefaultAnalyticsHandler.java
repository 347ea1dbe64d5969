/*
 * Records analytics by forwarding each event to static methods of the Analytics class; this is the
 * handler AnalyticsService installs through loadDefaultHandler. Most methods pass their arguments
 * straight through. The ASR event, both error events and the two shorter share overloads first
 * build or default their arguments and then delegate. The configuration event is ignored because
 * its override is empty.
 */
package com.evridor.analytics.internal;

import android.app.Activity;

import com.evridor.analytics.AnalyticsHandler;
import com.evridor.common.analytics.AnalyticsErrorEvent;
import com.evridor.common.analytics.AnalyticsSessionListener;
import com.evridor.common.analytics.AnalyticsUserSettingEvent;
import com.evridor.common.InvocationContext;
import com.evridor.common.LTKException;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.analytics.Analytics.EventType;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.POI;
import com.evridor.common.data.Location;

import java.util.UUID;

public class DefaultAnalyticsHandler extends AnalyticsHandler{

	public void handleConfigAnalyticsEvent(Activity refActivity) {
	}

	public void handleLog(EventType type, POI poi, boolean async,
			InvocationContext ctx) {
		Analytics.log(type, poi, async, ctx);
	}

	/**
	 * Routes through handleLogAsr with page name "asr-screen", a new random UUID as the session id
	 * on every call, screenName in the status slot, an empty keyword and no invocation context.
	 * For example, screenName "home" and transcription "coffee" reach Analytics.logAsr as
	 * ("asr-screen", a fresh UUID, "home", "", "coffee", null).
	 */
	public void handleLogASREvent(String screenName, String transcription) {
		handleLogAsr("asr-screen", UUID.randomUUID().toString(), screenName, "", transcription, null);
	}

	/**
	 * The detailed code wraps the number in text, so 404 becomes "errorCode(404)". The detailed
	 * description repeats desc unchanged.
	 */
	public void handleLogAppErrorEvent(int errorCode, String desc, String host) {
		AnalyticsErrorEvent event = new AnalyticsErrorEvent(errorCode, desc);
		event.setDetailedCode("errorCode(" + errorCode + ")");	
		event.setDetailedDescription(desc);
		event.setHost(host);
		Analytics.logAppError(event);
	}

	/**
	 * ex must not be null, because getErrorCode and toString are called on it. The detailed
	 * description is the exception's toString rather than a separate message.
	 */
	public void handleLogAppErrorEvent(LTKException ex, String host) {
		AnalyticsErrorEvent event = new AnalyticsErrorEvent(ex);
		event.setDetailedCode("errorCode(" + ex.getErrorCode() + ")");	
		event.setDetailedDescription(ex.toString());
		event.setHost(host);
		Analytics.logAppError(event);
	}

	public void handleLogAppSessionStartEvent(Location location) {
		Analytics.logSessionStart(location);
	}

	public void handleLogAsr(String pageName, String sessionId, String status,
			String keyword, String translation, InvocationContext ctx) {
		Analytics.logAsr(pageName, sessionId, status, keyword, translation, ctx);
	}

	public void handleLogEnableGpsProbesEvent(boolean enabled) {
		Analytics.logEnableGpsProbes(enabled);
	}

	public void handleLogGPSLocationEvent(Location lastLocation) {
		Analytics.logGpsLocation(lastLocation);
	}

	public void handleLogMovieDetail(EventContent contentItem,
			boolean isOffline, InvocationContext ctx) {
		Analytics.logMovieDetail(contentItem, isOffline, ctx);
	}

	public void handleLogSSBClearEvent() {
		Analytics.logSSBClear();
	}

	public void handleLogSSBClickEvent() {
		Analytics.logSSBClick();
	}

	/**
	 * Sets estimatedDwellTime to true and every button, distance and value field to null; this
	 * overload also passes a null context. Because the call is virtual, a subclass that overrides
	 * the nine-argument method also changes what both shorter overloads log.
	 */
	public void handleLogShareEvent(POI clicked, long dwellTime) {
		handleLogShareEvent(clicked, true, dwellTime, null, null, null, null, null, null);
	}

	public void handleLogShareEvent(POI clicked, long dwellTime,
			InvocationContext ctx) {
		handleLogShareEvent(clicked, true, dwellTime, null, null, null, null, null, ctx);
	}

	public void handleLogShareEvent(POI clicked, boolean estimatedDwellTime,
			long dwellTime, String viaSystemBackBtn, String viaShowMapBtn,
			String viaPOIDetailsBtn, String distance, String value,
			InvocationContext ctx) {
		Analytics.logShareEvent(clicked, estimatedDwellTime, dwellTime, viaSystemBackBtn, viaShowMapBtn, viaPOIDetailsBtn, distance, value, ctx);
		
	}

	public void handleLogUpdateGpsLocationEvent(Location location) {
		Analytics.logUpdateGpsLocation(location);
	}

	public void handleLogUserAction(String actionName, InvocationContext ctx) {
		Analytics.logUserAction(actionName, ctx);
	}

	public void handleLogUserSettingEvent(AnalyticsUserSettingEvent evt) {
		Analytics.logUserSetting(evt);
	}

	public void handleLogWebUrl(POI poi, boolean estimatedDwellTime,
			String url, InvocationContext ctx) {
		Analytics.logWebUrl(poi, estimatedDwellTime, url, ctx);
	}

	public void handleSetAnalyticsSessionListener(AnalyticsSessionListener listener) {
		Analytics.setAnalyticsSessionListener(listener);
	}

	public void handleUploadEvent() {
		Analytics.upload();
	}

}
