package com.evridor.search.ui.widget.coupon;

class CouponDetailView$1 implements Runnable {
  final CouponDetailView owner;

  CouponDetailView$1(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * The caller checked the listener before posting, but the field is read again here.
   */
  public void run() {
    this.owner.couponRequestListener.onRequestStart();
  }
}
