package com.evridor.search.ui.widget.coupon;

import com.evridor.search.ui.R;
import com.evridor.common.data.Coupon;
import com.evridor.common.data.TransactionError;
import com.evridor.search.transaction.TransactionInformation;

class CouponDetailView$3 implements Runnable {
  final CouponDetailView owner;
  final boolean hasError;
  final TransactionError transactionError;
  final TransactionInformation information;

  CouponDetailView$3(CouponDetailView view, boolean hasError, TransactionError transactionError, TransactionInformation information) {
    this.owner = view;
    this.hasError = hasError;
    this.transactionError = transactionError;
    this.information = information;
  }

  /**
   * When hasError is true, transactionError is non-null.
   */
  public void run() {
    if (this.hasError) {
      // A detailed code of 1000 sets the offer's redeemable value to 0 before the listener hears
      // of the error.
      if (this.transactionError.getDetailedCode().longValue() == 1000L) {
        this.owner.couponOffer.setRedeemable(0L);
      }
      this.owner.couponRequestListener.onTransactionError(this.transactionError.getCode(),
              this.transactionError.getDetailedCode(), this.transactionError.getDescription());
    } else {
      Coupon coupon = this.information.getCoupon();
      // A successful transaction with no coupon is reported as error 9024 with a localized
      // message.
      if (coupon == null)
        this.owner.couponRequestListener.onRequestError(9024, this.owner.getContext().getString(R.string.ltk_suk_no_coupon_found));
      else {
        // The offer is updated before the listener sees the coupon.
        this.owner.couponOffer.setRedeemable(coupon.getRedeemable());
        this.owner.couponRequestListener.onRequestComplete(coupon);
      }
    }
  }
}
