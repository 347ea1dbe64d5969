/*
 * Collects Lyft responses into one shared finalResponse and builds the ride list once costs, ETAs
 * and ride types are all present. Each callback copies only its non-null parts, so separate
 * responses can each fill one part. When all three are set, the taxi module in the builder's
 * header view is made visible. One row per ride type is then added through builder.getUberView,
 * each given the origin and destination coordinates. Rows past the third start hidden, and the
 * more indicator reveals them.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.external.LyftRequest;
import com.evridor.search.external.LyftResponse;

import java.util.List;

class DetailViewBuilder$11 extends LyftRequest.LyftRequestListener
{
  final DetailViewBuilder builder;
  final LyftResponse finalResponse;
  final double originLongitude;
  final double originLatitude;
  final double destLongitude;
  final double destLatitude;
  final DetailViewlEventsListener listener;

  DetailViewBuilder$11(DetailViewBuilder builder, LyftResponse finalResponse, double originLongitude, double originLatitude, double destLongitude, double destLatitude, DetailViewlEventsListener listener)
  {
    this.builder = builder;
    this.finalResponse = finalResponse;
    this.originLongitude = originLongitude;
    this.originLatitude = originLatitude;
    this.destLongitude = destLongitude;
    this.destLatitude = destLatitude;
    this.listener = listener;
  }

  @Override
  public void onLyftResponse(LyftResponse response)
  {
    // A non-null part overwrites the stored one; a null part leaves what an earlier response
    // stored.
    if (response.getCosts() != null)
      this.finalResponse.setCosts(response.getCosts());
    if (response.getETAs() != null)
      this.finalResponse.setETAs(response.getETAs());
    if (response.getRideTypes() != null)
      this.finalResponse.setRideTypes(response.getRideTypes());
    // This check runs on every response, and when it passes the rows are added without clearing
    // uberItemContainer first.
    if ((this.finalResponse.getCosts() != null) && (this.finalResponse.getETAs() != null) && (this.finalResponse.getRideTypes() != null))
    {
      ViewGroup taxiModule = (ViewGroup)this.builder.headerView.findViewById(R.id.ltk_suk_taxi_module);
      taxiModule.setVisibility(0);
      ViewGroup uberItemContainer = (ViewGroup)taxiModule.findViewById(R.id.ltk_suk_uber_item_container);
      View moreIndicator = taxiModule.findViewById(R.id.ltk_suk_more_indicator);
      List rideTypes = this.finalResponse.getRideTypes();
      int size = rideTypes.size();
      for (int i = 0; i < size; i++)
      {
        LyftResponse.RideType rideType = (LyftResponse.RideType)rideTypes.get(i);
        // A new array is built for each row, in the order origin longitude, origin latitude,
        // destination longitude, destination latitude; DetailViewBuilder$12 passes it on to
        // openLyftRide.
        double[] points = { this.originLongitude, this.originLatitude, this.destLongitude, this.destLatitude };
        View uberView = this.builder.getUberView(rideType, this.finalResponse, points, this.listener);
        // only the first three ride types are shown until the more indicator is tapped
        if (i >= 3)
          uberView.setVisibility(8);
        uberItemContainer.addView(uberView);
      }
      // Example: 5 ride types give rows 0 to 2 visible and rows 3 and 4 GONE, with the indicator
      // wired to DetailViewBuilder$11$1. With 3 or fewer, the indicator is hidden.
      if (rideTypes.size() <= 3)
        moreIndicator.setVisibility(8);
      else
        moreIndicator.setOnClickListener(new DetailViewBuilder$11$1(this, uberItemContainer, moreIndicator));
    }
  }
}
