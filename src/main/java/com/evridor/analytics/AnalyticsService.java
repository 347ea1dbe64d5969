/*
 * Fans analytics events out to a list of registered handlers. Each public handle method walks the
 * list in insertion order and calls the same-named method on every handler with the arguments
 * unchanged. The list starts empty, so events are dropped until loadDefaultHandler or
 * addPluginHandler has added at least one handler. The single enum constant gives one shared list
 * for the whole process.
 */
package com.evridor.analytics;

import android.app.Activity;

import com.evridor.analytics.internal.DefaultAnalyticsHandler;
import com.evridor.common.analytics.AnalyticsSessionListener;
import com.evridor.common.analytics.AnalyticsUserSettingEvent;
import com.evridor.common.InvocationContext;
import com.evridor.common.LTKException;
import com.evridor.common.analytics.Analytics.EventType;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.POI;
import com.evridor.common.data.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The one enum constant is the process-wide instance, and getInstance returns the same object as
 * INSTANCE.
 */
public enum AnalyticsService {
	INSTANCE;
	
	public static AnalyticsService getInstance() {
		return INSTANCE;
	}
	/**
	 * Remembers the default handler once it is created, so loadDefaultHandler can tell it has
	 * already run. The same object is also stored in handlerList.
	 */
	private AnalyticsHandler defaultHandler = null;
	
	/**
	 * Raw list of handlers in the order they were added. Only AnalyticsHandler instances enter it,
	 * and the dispatch loops rely on this when they cast each element.
	 */
	private List handlerList = new ArrayList();
	/**
	 * Appends without checking for duplicates or null. A handler added twice gets every event
	 * twice, and a null entry makes the next dispatch throw NullPointerException. Handlers must
	 * not be added while a dispatch is iterating, because the ArrayList iterator then fails with
	 * ConcurrentModificationException.
	 */
	public void addPluginHandler(AnalyticsHandler pluginHandler) {
		handlerList.add(pluginHandler);
	}
	/**
	 * Every dispatch method follows this pattern with no try/catch around the call. An exception
	 * from one handler therefore propagates to the caller, and the handlers after it never receive
	 * that event.
	 */
	public void handleConfigAnalyticsEvent(Activity refActivity) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleConfigAnalyticsEvent(refActivity);
		}
	}

	public void handleLog(EventType type, POI poi, boolean async,
			InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLog(type, poi, async, ctx);
		}
	}

	public void handleLogASREvent(String screenName, String transcription) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogASREvent(screenName, transcription);
		}
	}

	public void handleLogAppErrorEvent(int errorCode, String desc, String host) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogAppErrorEvent(errorCode, desc, host);
		}
	}

	public void handleLogAppErrorEvent(LTKException ex, String host) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogAppErrorEvent(ex, host);
		}
	}

	public void handleLogAppSessionStartEvent(Location location) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogAppSessionStartEvent(location);
		}
	}

	public void handleLogAsr(String pageName, String sessionId, String status,
			String keyword, String translation, InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogAsr(pageName, sessionId, status, keyword, translation, ctx);
		}
	}

	public void handleLogEnableGpsProbesEvent(boolean enabled) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogEnableGpsProbesEvent(enabled);
		}
	}

	public void handleLogGPSLocationEvent(Location lastLocation) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogGPSLocationEvent(lastLocation);
		}
	}

	public void handleLogMovieDetail(EventContent contentItem,
			boolean isOffline, InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogMovieDetail(contentItem, isOffline, ctx);
		}
	}

	public void handleLogSSBClearEvent() {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogSSBClearEvent();
		}
	}

	public void handleLogSSBClickEvent() {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogSSBClickEvent();
		}
	}

	/**
	 * Each share overload forwards to the handler overload with the same parameters. No defaults
	 * are filled in here; that is left to each handler.
	 */
	public void handleLogShareEvent(POI clicked, long dwellTime) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogShareEvent(clicked, dwellTime);
		}
	}

	public void handleLogShareEvent(POI clicked, long dwellTime,
			InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogShareEvent(clicked, dwellTime, ctx);
		}
	}

	public void handleLogShareEvent(POI clicked, boolean estimatedDwellTime,
			long dwellTime, String viaSystemBackBtn, String viaShowMapBtn,
			String viaPOIDetailsBtn, String distance, String value,
			InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogShareEvent(clicked, estimatedDwellTime, dwellTime, viaSystemBackBtn, viaShowMapBtn, viaPOIDetailsBtn, distance, value, ctx);
		}
	}

	public void handleLogUpdateGpsLocationEvent(Location location) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogUpdateGpsLocationEvent(location);
		}
	}

	public void handleLogUserAction(String actionName, InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogUserAction(actionName, ctx);
		}
	}

	public void handleLogUserSettingEvent(AnalyticsUserSettingEvent evt) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogUserSettingEvent(evt);
		}
	}

	public void handleLogWebUrl(POI poi, boolean estimatedDwellTime,
			String url, InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogWebUrl(poi, estimatedDwellTime, url, ctx);
		}
	}

	public void handleSetAnalyticsSessionListener(AnalyticsSessionListener listener) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleSetAnalyticsSessionListener(listener);
		}
	}

	public void handleUploadEvent() {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleUploadEvent();
		}
	}

	/**
	 * Same effect as handleLogUserAction: it calls handleLogUserAction on each handler with the
	 * same arguments.
	 */
	public void handleUserAction(String actionName, InvocationContext ctx) {
		for (Iterator iterator = handlerList.iterator(); iterator.hasNext();) {
			((AnalyticsHandler) iterator.next()).handleLogUserAction(actionName, ctx);
		}
	}
	
	/**
	 * The null check adds the default handler at most once, however often this is called. Its
	 * place in the list depends on whether plugins were added before or after this call, and that
	 * place sets the order in which handlers receive events. For example, addPluginHandler(p)
	 * followed by loadDefaultHandler() dispatches to p first.
	 */
	public void loadDefaultHandler(){
		if(defaultHandler == null){
			defaultHandler = new DefaultAnalyticsHandler();
			handlerList.add(defaultHandler);
		}
	}
}
