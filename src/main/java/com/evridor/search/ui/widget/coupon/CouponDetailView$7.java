package com.evridor.search.ui.widget.coupon;

import android.util.Log;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;

/**
 * Supplies the location for a redeem request.
 */
class CouponDetailView$7 implements LocationProvider.LocationListener {
  final CouponDetailView owner;

  CouponDetailView$7(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * Falls back to the last known location. Without one, the user sees a toast and no redeem
   * request is sent.
   */
  public void onLocationError(int errorCode) {
    Log.i("CouponDetailView", "[CouponDetailView][requestLocationForRedeem][onLocationError]errorCode:" + errorCode);
    Location lastLocation = this.owner.locationProvider.requestLastLocation();
    if (lastLocation == null)
      this.owner.post(new CouponDetailView$7$1(this));
    else
      this.owner.redeemAtLocation(lastLocation);
  }

  public void onLocationUpdated(Location location) {
    this.owner.redeemAtLocation(location);
  }
}
