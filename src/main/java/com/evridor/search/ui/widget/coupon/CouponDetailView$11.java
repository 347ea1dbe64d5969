package com.evridor.search.ui.widget.coupon;

import com.evridor.search.ui.internal.views.popup.ProgressPopupWindow;

class CouponDetailView$11 implements Runnable {
  final CouponDetailView owner;

  CouponDetailView$11(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * A new popup is made only when none is showing, so repeated starts don't stack popups. 17 is
   * Gravity.CENTER.
   */
  public void run() {
    if ((this.owner.progressPopup == null) || (!this.owner.progressPopup.isShowing())) {
      this.owner.progressPopup = new ProgressPopupWindow(this.owner.getContext());
      this.owner.progressPopup.showAtLocation(this.owner, 17, 0, 0);
    }
  }
}
