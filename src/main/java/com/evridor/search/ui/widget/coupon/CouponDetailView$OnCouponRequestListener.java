package com.evridor.search.ui.widget.coupon;

import com.evridor.common.data.Coupon;

/**
 * CouponDetailView delivers these callbacks on the UI thread through post.
 */
public abstract interface CouponDetailView$OnCouponRequestListener {
  /**
   * A detailedCode of 1000 has already set the offer's redeemable value to 0 before this is
   * called.
   */
  public abstract void onTransactionError(long code, long detailedCode, String description);

  public abstract void onRequestStart();

  public abstract void onRequestComplete(Coupon coupon);

  public abstract void onRequestError(int errorCode, String message);

  public abstract void onRequestCancel();
}
