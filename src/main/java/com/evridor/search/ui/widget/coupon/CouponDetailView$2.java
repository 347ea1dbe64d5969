package com.evridor.search.ui.widget.coupon;

import com.evridor.common.LTKException;

class CouponDetailView$2 implements Runnable {
  final CouponDetailView owner;
  final LTKException exception;

  CouponDetailView$2(CouponDetailView view, LTKException e) {
    this.owner = view;
    this.exception = e;
  }

  /**
   * Forwards the code and message of the exception captured when this was posted.
   */
  public void run() {
    this.owner.couponRequestListener.onRequestError(this.exception.getErrorCode(), this.exception.getMessage());
  }
}
