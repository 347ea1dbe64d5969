/*
 * Dialog button handler that sets the coupon redeem screen's result to OK (-1 is
 * Activity.RESULT_OK) and then finishes it, whichever button was pressed.
 */
package com.jalnetec.app.nexgen.search;

import android.content.DialogInterface;

class CouponRedeemDismissListener implements DialogInterface.OnClickListener {
    final CouponRedeemActivity activity;

    CouponRedeemDismissListener(CouponRedeemActivity couponRedeemActivity) {
        this.activity = couponRedeemActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
