package com.evridor.search.ui.widget.coupon;
import com.evridor.search.ui.R;


class CouponDetailView$4 implements Runnable {
  final CouponDetailView owner;

  CouponDetailView$4(CouponDetailView view) {
    this.owner = view;
  }

  public void run() {
    // A timeout reaches the listener as error 2002 with a localized message, not as a separate
    // callback.
    this.owner.couponRequestListener.onRequestError(2002, this.owner.getContext().getString(R.string.ltk_suk_request_timeout));
  }
}
