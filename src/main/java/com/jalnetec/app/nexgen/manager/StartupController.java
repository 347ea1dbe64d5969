package com.jalnetec.app.nexgen.manager;

import android.app.Activity;

import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.event.GpsEvent;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.widget.PurchaseViewListener;
import com.jalnetec.app.nexgen.widget.SplashViewListener;
import com.jalnetec.app.nexgen.widget.SubscribeStateListener;
import com.jalnetec.app.nexgen.widget.SubscribeViewWrapper;
import com.jalnetec.app.nexgen.widget.WebViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen's steps: build the engine's context, then on the first run wait for the user
 * to accept the terms with the enter button, else hand over to the main screen at once.
 */
public class StartupController {

    private static final String TAG = "StartupController";

    private final Activity activity;
    private final List<SubscribeStateListener> subscribeStateListeners = new ArrayList<SubscribeStateListener>();
    private final List<SplashViewListener> splashViewListeners = new ArrayList<SplashViewListener>();
    private final List<PurchaseViewListener> purchaseViewListeners = new ArrayList<PurchaseViewListener>();
    private final List<WebViewWrapper> webViews = new ArrayList<WebViewWrapper>();
    private SubscribeViewWrapper subscribeView;
    private boolean started;
    private boolean finished;
    private GpsEvent lastGpsEvent;

    StartupController(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setSubscribeView(SubscribeViewWrapper view) {
        this.subscribeView = view;
    }

    public void addSubscribeStateListener(SubscribeStateListener listener) {
        subscribeStateListeners.add(listener);
    }

    public void addSplashViewListener(SplashViewListener listener) {
        splashViewListeners.add(listener);
    }

    public void addPurchaseViewListener(PurchaseViewListener listener) {
        purchaseViewListeners.add(listener);
    }

    public void addWebViewWrapper(WebViewWrapper wrapper) {
        webViews.add(wrapper);
    }

    /**
     * Runs once: builds the LTK context; on the first run the splash offers the enter button,
     * otherwise the main screen follows.
     */
    public void startup() {
        if (started) {
            return;
        }
        started = true;
        Nimlog.info(TAG, "startup");
        AppContext.getInstance().startup();
        notifySubscribeState();
        if (AppContext.getInstance().isFirstRun()) {
            for (SplashViewListener l : new ArrayList<SplashViewListener>(splashViewListeners)) {
                l.onShowEnterButton();
            }
        } else {
            finishStartup();
        }
    }

    /**
     * The subscription is the paid navigation with traffic, as the feature manager grants it
     * (licence and billing answer): without it the splash shows the offer, and the start goes on.
     */
    private void notifySubscribeState() {
        FeatureAccess.init(activity);
        boolean subscribed = FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_NAVIGATION_TRAFFIC);
        Nimlog.info(TAG, "subscribed " + subscribed);
        for (SubscribeStateListener l : new ArrayList<SubscribeStateListener>(subscribeStateListeners)) {
            l.onSubscribeStateChanged(subscribed);
        }
    }

    /** The user accepted the terms with the enter button. */
    public void enter() {
        AppContext.getInstance().runFirstLaunch();
        finishStartup();
    }

    private void finishStartup() {
        if (finished) {
            return;
        }
        finished = true;
        for (SplashViewListener l : new ArrayList<SplashViewListener>(splashViewListeners)) {
            l.onStartupFinished();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** The user's answer to the location settings request. */
    public void postEvent(GpsEvent event) {
        lastGpsEvent = event;
        Nimlog.info(TAG, "gps event " + event);
    }

    public GpsEvent getLastGpsEvent() {
        return lastGpsEvent;
    }

    /** Coming back to the start screen: a start that had been left half way goes on. */
    public void resume() {
        if (started && !finished && !AppContext.getInstance().isFirstRun()) {
            finishStartup();
        }
    }

    public void clearListeners() {
        subscribeStateListeners.clear();
        splashViewListeners.clear();
        purchaseViewListeners.clear();
    }

    public void releaseViews() {
        subscribeView = null;
        webViews.clear();
    }
}
