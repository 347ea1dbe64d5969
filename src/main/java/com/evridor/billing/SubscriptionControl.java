package com.evridor.billing;

import com.evridor.common.SubscriptionProvider;

import java.util.List;

/**
 * The billing side's SubscriptionProvider: it tells FeatureManager when the subscription changed
 * (so the features are fetched again) and keeps the feature list FeatureManager hands back.
 */
class SubscriptionControl implements SubscriptionProvider {

    private final FeatureListManager manager;
    private SubscriptionListener listener;
    private List features;

    SubscriptionControl(FeatureListManager manager) {
        this.manager = manager;
    }

    public void setSubscriptionListener(SubscriptionListener listener) {
        this.listener = listener;
    }

    public void updateFeatureList(List features) {
        this.features = features;
    }

    /** Called by FeatureListManager.notifySubscriptionUpdate. */
    void onSubscriptionUpdated() {
        if (listener != null) {
            listener.onSubscriptionUpdate();
        }
    }
}
