package com.jalnetec.app.atlasbook.feature;

import com.evridor.appsupport.auth.AuthMessage;
import com.evridor.billing.ClientStoredInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * What the older screens know of the user's licence: the request running or waiting for a feature,
 * the regions asked for each feature, and what the licence server granted (nothing until it
 * answers).
 */
public final class FeatureState {

    private static FeatureRequest currentRequest;
    private static FeatureRequest pendingRequest;
    private static String requestedFeature;
    private static int state;
    private static final Map regions = new HashMap();
    private static List featureList;
    private static Object accountDetails;

    private FeatureState() {
    }

    public static synchronized FeatureRequest getCurrentRequest() {
        return currentRequest;
    }

    public static synchronized void setCurrentRequest(FeatureRequest request) {
        currentRequest = request;
    }

    public static synchronized FeatureRequest getPendingRequest() {
        return pendingRequest;
    }

    static synchronized void setPendingRequest(String feature, FeatureRequest request) {
        requestedFeature = feature;
        pendingRequest = request;
    }

    static synchronized String getRequestedFeature() {
        return requestedFeature;
    }

    public static synchronized int getState() {
        return state;
    }

    /** 0 starts a new validation: the running and waiting requests are dropped. */
    public static synchronized void setState(int newState) {
        state = newState;
        if (newState == 0) {
            currentRequest = null;
            pendingRequest = null;
        }
    }

    /** The regions a check of the feature asks for. */
    public static synchronized void setRegion(String feature, String region) {
        regions.put(feature, new String[] { region });
    }

    /** Sets the region asked for and the feature the next request is held for. */
    public static synchronized void prepare(String feature, String region) {
        setRegion(feature, region);
        requestedFeature = feature;
    }

    public static synchronized String[] getRegions(String feature) {
        return (String[]) regions.get(feature);
    }

    /** The features the licence server granted, or null before it granted any. */
    public static synchronized List getFeatureList() {
        return featureList;
    }

    static synchronized void setFeatureList(List features) {
        featureList = features;
    }

    /** The bundles the account subscribes to (the server's subscribed message), or null when it gave none. */
    public static synchronized Vector getSubscribedBundles() {
        AuthMessage subscribed = ClientStoredInfo.getSubscribedMessage();
        return subscribed == null || subscribed.getPurchaseOption() == null ? null
                : subscribed.getPurchaseOption().getBundles();
    }

    /** The server's offer (its client-store message, whose purchase option lists the bundles), or null. */
    public static AuthMessage getSubscriptionInfo() {
        return ClientStoredInfo.getClientStoreMessage();
    }

    /** The account as the licence server last described it, or null. */
    public static synchronized Object getAccountDetails() {
        return accountDetails;
    }

    /** The account details kept on the device: the same reply, as long as the app runs. */
    public static synchronized Object getLocalAccountDetails() {
        return accountDetails;
    }

    static synchronized void reset() {
        currentRequest = null;
        pendingRequest = null;
        requestedFeature = null;
        state = 0;
    }
}
