/*
 * Tracks which features the server grants and passes them to registered listeners and an optional
 * subscription provider. Construction adds a network listener whose onConnected calls
 * refreshFeatures, as a subscription update also does. refreshFeatures sends a license request,
 * and its onAuth reply converts each returned code with toFeatureCode, records the known ones,
 * appends the default features and posts the resulting list through MainLoopPosting. isSupported
 * answers from the default list and the last granted set, both of which that reply callback also
 * touches.
 */
package com.evridor.common.internal;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;
import com.evridor.common.SubscriptionProvider;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NetworkNotification;
import com.jalnetec.nb.NetworkStatusListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import ltk.sdk.FeatureItem;
import ltk.sdk.LicenseHandler;
import ltk.sdk.LicenseListener;
import ltk.sdk.LicenseRequest;
import ltk.sdk.SearchResultGroup;

public class FeatureManagerImpl extends FeatureManager implements SubscriptionProvider.SubscriptionListener {
    
    /**
     * Client features counted as supported whatever the server replies; onAuth appends these
     * entries to every non-empty reply.
     */
    List defaultFeatures = new ArrayList();

    private NetworkStatusListener navListener;
    
    /**
     * Holds only server-granted codes and is rebuilt on each onAuth; defaults are never copied in,
     * which is why isSupported checks both lists.
     */
    List supportedFeatures = new ArrayList();
    
    SubscriptionProvider subscriptionProvider = null;

	/**
	 * FeatureStatusListener objects in insertion order, which sets the order notifications are
	 * posted.
	 */
	private final List statusListeners = new ArrayList();
	private LTKContext context;
	
	/**
	 * The context's internal object must be an NBIContextImpl, or the cast fails; the network
	 * listener is added at once, so a later connection triggers refreshFeatures even before any
	 * status listener exists.
	 */
	public FeatureManagerImpl(LTKContext context){
		this.context = context;
		registerNavListener(((NBIContextImpl)context.getInternalObject()).getNBContext());
	}
	
	/**
	 * Hands each listener call to MainLoopPosting instead of calling it directly, and all
	 * listeners get the same list object; each listener is copied into a final local because the
	 * anonymous Runnable captures it.
	 */
	final void notifyFeaturesUpdated(final List features) {
		for (Iterator it = statusListeners.iterator(); it.hasNext(); ) {
			final FeatureStatusListener listener = 
				(FeatureStatusListener) it.next();
			MainLoopPosting.getInstance().post(new Runnable() { 
				public void run() {
					listener.onFeaturesUpdated(features);
			}});
		}
	}
	
	/**
	 * Only onConnected acts, so every connection re-runs the license request; messages,
	 * notifications, errors and disconnects are ignored.
	 */
	private void registerNavListener(NBContext navigator) {
		navListener = new NetworkStatusListener() {
			
			@Override
			public void onMessage(String message) {}
			
			@Override
			public void onNotification(NetworkNotification notification) {}
			
			@Override
			public void onError(Throwable error) {}
			
			@Override
			public void onConnected() {
				refreshFeatures();
			}
			
			@Override
			public void onDisconnected() {}
		};
		navigator.addNetworkListener(navListener);
	}
	
	/**
	 * With no provider set, nothing is posted and the list goes only to status listeners.
	 */
	private void pushFeatureList(final List features) {
		if(subscriptionProvider != null){
			MainLoopPosting.getInstance().post(new Runnable(){
				public void run() {
					subscriptionProvider.updateFeatureList(features);
				}});
		}
	} 
	
	/**
	 * Exact, case-sensitive match: "NAV" gives FEATURE_CODE_NAVIGATION while "nav" gives null.
	 * Null input and any unlisted code also give null, which onAuth uses to drop unknown codes, so
	 * a new feature needs a branch here to be recognised.
	 */
	public final FeatureCode toFeatureCode(String featureCode) {
		FeatureCode code = null;
		if (featureCode != null) {
			if("MOV".equals(featureCode)){
				code = FeatureCode.FEATURE_CODE_MOVIE;
			}else
			if ("EVT".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_EVENT;
			}else
			if ("WTHR".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_WEATHER;
			}else
			if ("SYNC".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_SYNC;
			}else
			if ("NAV".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_NAVIGATION;
			}else
			if ("NMAP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_NAVIGATION_MAP;
			}else
			if ("SHR".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_SHARE;
			}else
			if ("B3D".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_B3D;
			}else
			if ("LM3D".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_LM3D;
			}else
			if ("PMAP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_PEDESTRIAN_MAP;
			}else
			if ("TRFALT".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_TRAFFIC_ALERT;
			}else
			if ("TRF".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_TRAFFIC;
			}else
			if ("SLM".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_SLIDING_MAP;
			}else
			if ("ASR".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_ASR;
			}else
			if ("WSN".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_WEB_SYNC;
			}else
			if ("MCL".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_MASTER_CLEAR;
			}else
			if ("FSN".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_FILE_SYNC;
			}else
			if ("FMP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_FOLLOWME_MAP;
			}else
			if ("CAROSL".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_CAROUSEL;
			}else
			if ("NAVITRF".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC;
			}else
			if ("MAPMD".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_MAP_MODE;
			}else
			if ("TFOVR".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_TRAFFIC_OVERLAY;
			}else
			if ("LOCSRCH".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_LOCAL_SEARCH;
			}else
			if ("CPOI".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_CUSTOM_POI;
			}else
			if ("STDIR".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_STATIC_DIRECTION;
			}else
			if ("EDASH".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_ENHANCED_DASHBOARD;
			}else
			if ("TRFPRB".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_TRAFFIC_PROBE;
			}else
			if ("DTRF".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_DETOUR;
			}else
			if ("SCCP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_SCCP;
			}else
			if ("SPDL".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_SPDL;
			}else
			if ("NGBASE".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_NATURAL_GUIDANCE;
			}else
			if ("NGEXTD".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_ENHANCED_NATURAL_GUIDANCE;
			}else
			if ("LNGD".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_LANE_GUIDANCE;
			}else
			if ("HSAPP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_HOP_STOP;
			}else
			if ("ADCP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_AD_CAPABLE;
			}else
			if ("RSA".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_ROAD_SIDE_ASSIST;
			}else
			if ("411MSG".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_411_PLACE_MESSAGE;
			}else
			if ("SRAD".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_SEARCH_AD;
			}else
			if ("ATA".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_APP2APP;
			}else
			if ("WTA".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_WEB2APP;
			}else
			if ("GLBL".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_HAS_GLOBAL;
			}else
			if ("GCAP".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_GLOBAL_CAPABLE;
			}else
			if ("MCM".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_GLOBAL_MAP;
			}else
			if ("GBPOI".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_GLOBAL_POI;
			}else
			if ("GBCRL".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_GLOBAL_CONTENT;
			}else
			if ("CNCL".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_CANCELLABLE;
			}else
			if ("LYFT_DISPLAY".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_LYFT_DISPLAY;
			}else
			if ("LYFT_TRANSACT".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_LYFT_TRANSACT;
			}else
			if ("ENT_DISPLAY".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_ENT_DISPLAY;
			}else
			if ("ENT_TRANSACT".equals(featureCode)) {
				code = FeatureCode.FEATURE_CODE_ENT_TRANSACT;
			}
		}
		return code;
	}
	
	/**
	 * Builds a new LicenseListener and LicenseHandler on each call and sends one LicenseRequest in
	 * the context's locale. Only onAuth acts on the reply; timeouts, errors and cancellation keep
	 * the previous supportedFeatures and notify no one.
	 */
	final void refreshFeatures() {
		NBIContextImpl ctx = (NBIContextImpl) context.getInternalObject();
		LicenseListener listener = new LicenseListener() {
			
			@Override
			public void onAuth(SearchResultGroup sResultGroup, LicenseHandler authReq) {
				// Cleared before the reply is checked, so a null or empty result leaves no granted
				// features and only defaults count in isSupported.
				supportedFeatures.clear();
				if(sResultGroup != null && 
						sResultGroup.getItems() != null &&
						sResultGroup.getItems().size() != 0){
					Vector items = sResultGroup.getItems();
					List featureList = new ArrayList();
					
					// Example: items NAV, XYZ, TRF with defaults SHR and NAV give
					// supportedFeatures [NAVIGATION, TRAFFIC] and featureList [NAVIGATION,
					// TRAFFIC, SHARE]; XYZ is dropped and NAV is not repeated.
					for (int i = 0; i < items.size(); i++) {
						FeatureItem item = (FeatureItem) items.get(i);
						String featureCode = item.getCode();
						FeatureCode conv = toFeatureCode(featureCode);
						if (conv != null) {
							featureList.add(conv);
							supportedFeatures.add(conv);
						}
					}
					for(int i=0; i<defaultFeatures.size(); i++){ //add the default features not already in the list
						FeatureCode code = (FeatureCode)defaultFeatures.get(i);
						if(! featureList.contains(code))featureList.add(code);
					}
					pushFeatureList(featureList);
					notifyFeaturesUpdated(featureList);
				}else{
					// The defaults list object itself is passed out here, not a copy.
					pushFeatureList(defaultFeatures);
					notifyFeaturesUpdated(defaultFeatures);
				}
			}
			
			@Override
			public void onRequestTimedOut(LaneInformation2 request) {}

			@Override
			public void onRequestStart(LaneInformation2 request) {}

			@Override
			public void onRequestProgress(int status, LaneInformation2 request) {}

			@Override
			public void onRequestError(NBException exception, LaneInformation2 request) {}

			@Override
			public void onRequestCancelled(LaneInformation2 request) {}

			@Override
			public void onRequestComplete(LaneInformation2 request) {}
		};
		LicenseHandler req = LicenseHandler.create(listener, ctx.getNBContext());
		LicenseRequest lreq = new LicenseRequest((byte) 2);
		lreq.setLanguage(ctx.getLocale());
		req.send(lreq);
	}
	

	/**
	 * Duplicates are found by equals and ignored.
	 */
	public void addFeatureStatusListener(FeatureStatusListener listener) {
		if (!statusListeners.contains(listener)) {
			statusListeners.add(listener);
		}
	}

	/**
	 * True for a default feature regardless of any reply; otherwise true only if the last onAuth
	 * granted it, so before any reply only defaults count.
	 */
	public boolean isSupported(FeatureCode code) {
		if(defaultFeatures.contains(code))return true;
		return supportedFeatures.contains(code);
	}

	@Override
	public void onSubscriptionUpdate() {
		refreshFeatures();
	}

	public void removeFeatureStatusListener(FeatureStatusListener listener) {
		statusListeners.remove(listener);
	}

	/**
	 * A null or empty list is ignored and the current defaults kept; otherwise the caller's list
	 * object is stored, so its later changes show through.
	 */
	public void setDefaultFeatureList(List defaultList) { //client features always supported
		if(defaultList != null && defaultList.size() != 0) this.defaultFeatures = defaultList;
	}
	
	/**
	 * Registers this object as the provider's listener so each onSubscriptionUpdate re-runs
	 * refreshFeatures; the provider must not be null, since it is used at once.
	 */
	public void setSubscriptionProvider(SubscriptionProvider subscriptionProvider){
		this.subscriptionProvider = subscriptionProvider;
		this.subscriptionProvider.setSubscriptionListener(this);
	}
}
