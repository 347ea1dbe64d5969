/*
 * OK-button handler for a coupon transaction error dialog. It holds both codes so that the detail
 * screen closes only for the listed error pairs and otherwise stays open.
 */
package com.jalnetec.app.nexgen.search;

import android.content.DialogInterface;

class TransactionErrorDialogListener implements DialogInterface.OnClickListener {
    final CouponRequestListener owner;
    final long errorCode;
    final long detailCode;

    TransactionErrorDialogListener(CouponRequestListener couponRequestListener, long errorCode, long detailCode) {
        this.owner = couponRequestListener;
        this.errorCode = errorCode;
        this.detailCode = detailCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // only these transaction errors close the coupon screen
        if ((this.errorCode == 8003 || this.errorCode == 8001) && this.detailCode == 1000) {
            // For example, 8001 with 1000 finishes the screen, while 8001 with 999, or 8002 with
            // 1000, leaves it open.
            this.owner.activity.finish();
        }
    }
}
