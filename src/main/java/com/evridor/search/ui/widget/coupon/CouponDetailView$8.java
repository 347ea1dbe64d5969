package com.evridor.search.ui.widget.coupon;

import android.view.View;

class CouponDetailView$8 implements View.OnClickListener {
  final CouponDetailView owner;

  CouponDetailView$8(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * Confirm button of the redeem dialog. It starts the location lookup that leads to redemption.
   */
  public void onClick(View view) {
    this.owner.requestLocationForRedeem();
  }
}
