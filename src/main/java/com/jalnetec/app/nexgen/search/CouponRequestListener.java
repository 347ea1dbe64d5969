/*
 * Handles the outcome of a coupon request from the coupon detail screen. Success hands the coupon
 * to the redeem screen and closes this one. A cancel shows a short toast, and both kinds of error
 * are logged and shown in an OK dialog.
 */
package com.jalnetec.app.nexgen.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.evridor.billing.util.Nimlog;
import com.evridor.common.data.Coupon;
import com.evridor.search.ui.widget.coupon.CouponDetailView.OnCouponRequestListener;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.logging.ErrorMessages;

class CouponRequestListener implements OnCouponRequestListener {
    final CouponDetailActivity activity;

    CouponRequestListener(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestComplete(Coupon coupon) {
        // The coupon travels in the application's extras under COUPON_EXTRA, not in the intent, so
        // it is stored before the redeem screen is started.
        NexgenApplication.putExtra(CouponRedeemActivity.COUPON_EXTRA, coupon);
        Intent intent = new Intent(this.activity, CouponRedeemActivity.class);
        this.activity.startActivityForResult(intent, 10000);
        this.activity.closeScreen();
    }

    @Override
    public void onRequestCancel() {
        Toast.makeText(this.activity, "request cancelled", 0).show();
    }

    @Override
    public void onRequestError(int errorCode, String error) {
        Nimlog.e(getClass().getSimpleName(), "Coupon request error code: [" + errorCode + "]");
        // The dialog text is a string resource looked up from the error code; OK only dismisses
        // the dialog.
        new AlertDialog.Builder(this.activity).setMessage(ErrorMessages.getMessageResId(errorCode)).setPositiveButton(android.R.string.ok, null).create().show();
    }

    @Override
    public void onTransactionError(long errorCode, long detailCode, String msg) {
        Nimlog.e(getClass().getSimpleName(), "Transaction error code: [" + errorCode + "], Detail code: " + detailCode);
        // This dialog shows the given message as it is, and its OK handler uses the two codes to
        // decide whether the detail screen closes.
        new AlertDialog.Builder(this.activity).setMessage(msg).setPositiveButton(android.R.string.ok, new TransactionErrorDialogListener(this, errorCode, detailCode)).create().show();
    }
}
