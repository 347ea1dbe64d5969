package com.jalnetec.app.nexgen.myaccount;

import com.evridor.billing.FeatureListManager;
import com.evridor.common.FeatureStatusListener;

import java.util.List;

/** Takes the feature list that a subscription status request brought: closes the wait, shows the account. */
class SubscriptionStatusListener implements FeatureStatusListener {
    private final MyAccountActivity activity;

    SubscriptionStatusListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onFeaturesUpdated(List features) {
        FeatureListManager.getInstance().removeFeatureStatusListener(this);
        activity.removeDialog(MyAccountActivity.VALIDATING_DIALOG);
        activity.refreshView();
    }
}
