package com.evridor.search.ui.widget.coupon;

class CouponDetailView$10 implements Runnable {
  final CouponDetailView owner;

  CouponDetailView$10(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * Dismisses only a popup that is showing, so repeated dismiss calls from several callbacks are
   * harmless.
   */
  public void run() {
    if ((this.owner.progressPopup != null) && (this.owner.progressPopup.isShowing()))
      this.owner.progressPopup.dismissInternal();
  }
}
