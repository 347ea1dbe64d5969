/*
 * A click handler on the account screen that starts the navigation purchase through the shared
 * FeatureAccess instance.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.view.View;

import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;

/** Opens the purchase screen for navigation, the feature the account lacks. */
class PurchaseButtonListener implements View.OnClickListener {
    private final MyAccountActivity activity;

    PurchaseButtonListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Passing null for both callback and cancel means neither a completed purchase nor a
        // dismissal calls back into this screen.
        FeatureAccess.getInstance().requestFeature(activity, FeatureCode.FEATURE_CODE_NAVIGATION, null, null);
    }
}
