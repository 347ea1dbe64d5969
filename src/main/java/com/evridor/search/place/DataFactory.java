/*
 * Keeps one shared instance that holds the context given to init and passes it to each list proxy
 * it builds. instance creates the object on its first call under the class lock. init stores the
 * context and initializes the shared PlaceManager with it. The create methods read the context
 * through requireContext and throw until init has run.
 */
package com.evridor.search.place;

import com.evridor.common.LTKContext;

import ltk.sdk.FavoriteListProxy;
import ltk.sdk.PlaceManager;
import ltk.sdk.RecentListProxy;

/**
 * Hands out the favorite and recent lists. init must have run with a context before a list is
 * made.
 */
public class DataFactory {

    private static DataFactory instance;

    private LTKContext context;

    private DataFactory() {
    }

    public static synchronized DataFactory instance() {
        if (instance == null) {
            instance = new DataFactory();
        }
        return instance;
    }

    public synchronized void init(LTKContext context) {
        this.context = context;
        PlaceManager.getInstance().initialize(context);
    }

    public FavoriteList createFavoriteListProxy() {
        return new FavoriteListProxy(requireContext());
    }

    public PlaceList createRecentListProxy() {
        return new RecentListProxy(requireContext());
    }

    /**
     * Synchronized on the same object as init, so a context stored by init on another thread is
     * seen here.
     */
    private synchronized LTKContext requireContext() {
        if (context == null) {
            throw new IllegalStateException("DataFactory.init was not called");
        }
        return context;
    }
}
