package com.evridor.common;

import java.util.List;

/**
 * The app side of subscriptions: FeatureManager hands it each new feature list, and it tells
 * FeatureManager when the subscription changed so the list is fetched again.
 */
public interface SubscriptionProvider {

    /** Told when the subscription changed. */
    interface SubscriptionListener {
        void onSubscriptionUpdate();
    }

    void setSubscriptionListener(SubscriptionListener listener);

    void updateFeatureList(List features);
}
