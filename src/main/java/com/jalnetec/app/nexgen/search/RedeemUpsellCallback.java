/*
 * After an upsell started by a redeem click, checks the transaction feature again. Only if the
 * feature is now enabled does it log a success action, tagged as a button press on the details
 * card in the search module, and show the redeem popup.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;
import com.jalnetec.app.nexgen.upsell.OnUpsellCompleteListener;
import com.jalnetec.app.nexgen.upsell.UpsellManager;

class RedeemUpsellCallback implements OnUpsellCompleteListener {
    final RedeemClickListener owner;

    RedeemUpsellCallback(RedeemClickListener redeemClickListener) {
        this.owner = redeemClickListener;
    }

    @Override
    public void onUpsellComplete() {
        // If the feature is still off, completion does nothing.
        if (UpsellManager.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_ENT_TRANSACT)) {
            InvocationContext context = new InvocationContext();
            context.setInputSource(this.owner.activity.card.getInputSource());
            context.setInvocationMethod("button");
            context.setScreenId("details-card");
            context.setSourceModule("search");
            Analytics.logUserAction("coupon-redeem-upsell-success", context);
            this.owner.detailView.showRedeemPopup();
        }
    }
}
