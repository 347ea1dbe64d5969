package com.evridor.search.ui.widget.coupon;

import android.util.Log;

import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;

/**
 * Logs the coupon detail view to analytics once a location is known. It is used only after card
 * and offer were checked non-null.
 */
class CouponDetailView$5 implements LocationProvider.LocationListener {
  final CouponDetailView owner;

  CouponDetailView$5(CouponDetailView view) {
    this.owner = view;
  }

  /**
   * Falls back to the last known location. If there is none, nothing is logged.
   */
  public void onLocationError(int errorCode) {
    Log.i("CouponDetailView", "[CouponDetailView][onLocationError]errorCode:" + errorCode);
    Location lastLocation = this.owner.locationProvider.requestLastLocation();
    if (lastLocation != null) {
      InvocationContext invocationContext = new InvocationContext();
      // These context values must stay the same as in onLocationUpdated, so both paths log the
      // same view.
      invocationContext.setInputSource(this.owner.card.getInputSource());
      invocationContext.setInvocationMethod("deal-click");
      invocationContext.setScreenId("deal-detail");
      invocationContext.setSourceModule("search");
      invocationContext.setPoint(new Coordinates(lastLocation.getLatitude(), lastLocation.getLongitude()));
      Analytics.logTransactionDetailView(this.owner.card.getPoi(), true, this.owner.couponOffer.getId(),
              invocationContext);
    }
  }

  /**
   * Same context as the error path, but with the fresh location.
   */
  public void onLocationUpdated(Location location) {
    InvocationContext invocationContext = new InvocationContext();
    invocationContext.setInputSource(this.owner.card.getInputSource());
    invocationContext.setInvocationMethod("deal-click");
    invocationContext.setScreenId("deal-detail");
    invocationContext.setSourceModule("search");
    invocationContext.setPoint(new Coordinates(location.getLatitude(), location.getLongitude()));
    Analytics.logTransactionDetailView(this.owner.card.getPoi(), true, this.owner.couponOffer.getId(),
            invocationContext);
  }
}
