/*
 * Handles a redeem click on coupon details. If the transaction feature is enabled, the redeem
 * popup shows at once. Otherwise the upsell flow starts, with callbacks for completion and cancel,
 * tagged with the card's input source.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.search.ui.widget.coupon.CouponDetailView;
import com.jalnetec.app.nexgen.upsell.UpsellManager;

class RedeemClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;
    final CouponDetailView detailView;

    RedeemClickListener(CouponDetailActivity couponDetailActivity, CouponDetailView couponDetailView) {
        this.activity = couponDetailActivity;
        this.detailView = couponDetailView;
    }

    @Override
    public void onClick(View v) {
        if (UpsellManager.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_ENT_TRANSACT)) {
            this.detailView.showRedeemPopup();
        } else {
            // The popup is not shown on this path; RedeemUpsellCallback shows it only if the
            // feature is enabled once the upsell completes.
            UpsellManager.getInstance().showUpsell(this.activity, FeatureCode.FEATURE_CODE_ENT_TRANSACT,
                    new String[]{"com.vznavigator.alf", "com.vznavigator.entertainment"},
                    new RedeemUpsellCallback(this), new RedeemUpsellCancelCallback(this), this.activity.card.getInputSource());
        }
    }
}
