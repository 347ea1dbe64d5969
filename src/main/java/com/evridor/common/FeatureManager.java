/*
 * Hands out one FeatureManager per LTKContext from a static, weakly keyed cache, and builds a
 * FeatureManagerImpl the first time a context is asked for. Callers then check FeatureCode values
 * with isSupported, register FeatureStatusListener instances, and attach a SubscriptionProvider.
 * The class is abstract, so the static factory is the only way shown to get an instance.
 */
package com.evridor.common;

import com.evridor.common.internal.FeatureManagerImpl;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells which licensed features the server grants for an LTKContext. One manager is kept per
 * context; it refreshes the feature list against the licence server (see FeatureManagerImpl).
 */
public abstract class FeatureManager {

    /** The features the licence server can grant. */
    public enum FeatureCode {
        FEATURE_CODE_MOVIE,
        FEATURE_CODE_EVENT,
        FEATURE_CODE_WEATHER,
        FEATURE_CODE_SYNC,
        FEATURE_CODE_NAVIGATION,
        FEATURE_CODE_NAVIGATION_MAP,
        FEATURE_CODE_SHARE,
        FEATURE_CODE_B3D,
        FEATURE_CODE_LM3D,
        FEATURE_CODE_PEDESTRIAN_MAP,
        FEATURE_CODE_TRAFFIC_ALERT,
        FEATURE_CODE_TRAFFIC,
        FEATURE_CODE_SLIDING_MAP,
        FEATURE_CODE_ASR,
        FEATURE_CODE_WEB_SYNC,
        FEATURE_CODE_MASTER_CLEAR,
        FEATURE_CODE_FILE_SYNC,
        FEATURE_CODE_FOLLOWME_MAP,
        FEATURE_CODE_CAROUSEL,
        FEATURE_CODE_NAVIGATION_TRAFFIC,
        FEATURE_CODE_MAP_MODE,
        FEATURE_CODE_TRAFFIC_OVERLAY,
        FEATURE_CODE_LOCAL_SEARCH,
        FEATURE_CODE_CUSTOM_POI,
        FEATURE_CODE_STATIC_DIRECTION,
        FEATURE_CODE_ENHANCED_DASHBOARD,
        FEATURE_CODE_TRAFFIC_PROBE,
        FEATURE_CODE_DETOUR,
        FEATURE_CODE_SCCP,
        FEATURE_CODE_SPDL,
        FEATURE_CODE_NATURAL_GUIDANCE,
        FEATURE_CODE_ENHANCED_NATURAL_GUIDANCE,
        FEATURE_CODE_LANE_GUIDANCE,
        FEATURE_CODE_HOP_STOP,
        FEATURE_CODE_AD_CAPABLE,
        FEATURE_CODE_ROAD_SIDE_ASSIST,
        FEATURE_CODE_411_PLACE_MESSAGE,
        FEATURE_CODE_SEARCH_AD,
        FEATURE_CODE_APP2APP,
        FEATURE_CODE_WEB2APP,
        FEATURE_CODE_HAS_GLOBAL,
        FEATURE_CODE_GLOBAL_CAPABLE,
        FEATURE_CODE_GLOBAL_MAP,
        FEATURE_CODE_GLOBAL_POI,
        FEATURE_CODE_GLOBAL_CONTENT,
        FEATURE_CODE_CANCELLABLE,
        FEATURE_CODE_LYFT_DISPLAY,
        FEATURE_CODE_LYFT_TRANSACT,
        FEATURE_CODE_ENT_DISPLAY,
        FEATURE_CODE_ENT_TRANSACT
    }

    /**
     * Keyed weakly by context, and lookups go by the context's equals and hashCode, so two
     * contexts that compare equal share one manager.
     */
    private static final Map managers = new WeakHashMap();

    /**
     * Returns the manager of this context, made on the first call.
     */
    public static synchronized FeatureManager getFeatureManager(LTKContext context) {
        // Rejected before the lookup because WeakHashMap accepts a null key, so without this check
        // null would otherwise be stored as a key.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        FeatureManager manager = (FeatureManager) managers.get(context);
        // The method is synchronized, so the get-then-put runs as one step: two threads asking for
        // a new context at once both receive the same instance rather than two managers.
        if (manager == null) {
            manager = new FeatureManagerImpl(context);
            managers.put(context, manager);
        }
        return manager;
    }

    public abstract void addFeatureStatusListener(FeatureStatusListener listener);

    public abstract void removeFeatureStatusListener(FeatureStatusListener listener);

    public abstract boolean isSupported(FeatureCode code);

    public abstract void setSubscriptionProvider(SubscriptionProvider subscriptionProvider);
}
