/*
 * Defines the callbacks an analytics sink can receive. Every method here has an empty body, so a
 * subclass overrides only the events it records and ignores the rest. AnalyticsService keeps a
 * list of these handlers and calls the same-named method on each one, in the order they were
 * added, for every event it is given. The class is abstract but declares no abstract method, so a
 * subclass compiles even if it overrides nothing.
 */
package com.evridor.analytics;

import android.app.Activity;

import com.evridor.common.analytics.AnalyticsSessionListener;
import com.evridor.common.analytics.AnalyticsUserSettingEvent;
import com.evridor.common.InvocationContext;
import com.evridor.common.LTKException;
import com.evridor.common.analytics.Analytics.EventType;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.POI;
import com.evridor.common.data.Location;

public abstract class AnalyticsHandler {

	public void handleConfigAnalyticsEvent(Activity refActivity) {
	};

	public void handleLog(EventType type, POI poi, boolean async,
			InvocationContext ctx) {
	};

	public void handleLogASREvent(String screenName, String transcription) {
	};

	public void handleLogAppErrorEvent(int errorCode, String desc, String host) {
	};

	public void handleLogAppErrorEvent(LTKException ex, String host) {
	};

	public void handleLogAppSessionStartEvent(Location location) {
	};

	public void handleLogAsr(String pageName, String sessionId, String status,
			String keyword, String translation, InvocationContext ctx) {
	};

	public void handleLogEnableGpsProbesEvent(boolean enabled) {
	};

	public void handleLogGPSLocationEvent(Location lastLocation) {
	};

	public void handleLogMovieDetail(EventContent contentItem,
			boolean isOffline, InvocationContext ctx) {
	};

	public void handleLogSSBClearEvent() {
	};

	public void handleLogSSBClickEvent() {
	};

	/**
	 * Each share overload is independent here, so a subclass must override every overload it wants
	 * to receive. Overriding one does not route the others to it.
	 */
	public void handleLogShareEvent(POI clicked, long dwellTime) {
	};

	public void handleLogShareEvent(POI clicked, long dwellTime,
			InvocationContext ctx) {
	};

	public void handleLogShareEvent(POI clicked, boolean estimatedDwellTime,
			long dwellTime, String viaSystemBackBtn, String viaShowMapBtn,
			String viaPOIDetailsBtn, String distance, String value,
			InvocationContext ctx) {
	};

	public void handleLogUpdateGpsLocationEvent(Location location) {
	};

	public void handleLogUserAction(String actionName, InvocationContext ctx) {
	};

	public void handleLogUserSettingEvent(AnalyticsUserSettingEvent evt) {
	};

	public void handleLogWebUrl(POI poi, boolean estimatedDwellTime,
			String url, InvocationContext ctx) {
	};

	public void handleSetAnalyticsSessionListener(AnalyticsSessionListener listener) {
	};
	
	/**
	 * Called when an upload is requested. Without an override, nothing is sent.
	 */
	public void handleUploadEvent() {
	};

}
