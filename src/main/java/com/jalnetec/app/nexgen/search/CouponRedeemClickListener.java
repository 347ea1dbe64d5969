/*
 * A click on the attached view hands off to the redeem activity's confirmFinishRedeem step;
 * nothing from the view is read.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class CouponRedeemClickListener implements View.OnClickListener {
    final CouponRedeemActivity activity;

    CouponRedeemClickListener(CouponRedeemActivity couponRedeemActivity) {
        this.activity = couponRedeemActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmFinishRedeem();
    }
}
