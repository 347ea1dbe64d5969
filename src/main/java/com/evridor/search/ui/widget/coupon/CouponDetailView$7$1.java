package com.evridor.search.ui.widget.coupon;

import com.evridor.search.ui.R;
import android.widget.Toast;


class CouponDetailView$7$1 implements Runnable {
  final CouponDetailView$7 parent;

  CouponDetailView$7$1(CouponDetailView$7 listener) {
    this.parent = listener;
  }

  /**
   * Posted so the toast always shows on the UI thread. 0 is Toast.LENGTH_SHORT.
   */
  public void run() {
    Toast.makeText(this.parent.owner.getContext(), R.string.ltk_suk_cannot_find_your_location, 0).show();
  }
}
