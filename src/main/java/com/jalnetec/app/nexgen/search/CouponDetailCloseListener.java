/*
 * Finishes the coupon detail screen when the view this listener is attached to is clicked.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class CouponDetailCloseListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CouponDetailCloseListener(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
