package com.evridor.search.ui.widget.coupon;

import android.view.View;

class CouponDetailView$9 implements View.OnClickListener {
  final CouponDetailView owner;

  CouponDetailView$9(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * Forwards the click only when card, offer and a redeem listener are all set. Otherwise the
   * click is ignored.
   */
  public void onClick(View view) {
    if ((this.owner.card != null) && (this.owner.couponOffer != null)
            && (this.owner.redeemClickListener != null))
      this.owner.redeemClickListener.onClick(view);
  }
}
