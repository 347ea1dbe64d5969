/*
 * Click handler for one ride row. It passes the row's ride type id, the coordinate array built for
 * that row and the events listener to builder.openLyftRide.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.external.LyftResponse;

class DetailViewBuilder$12
  implements View.OnClickListener
{
  final DetailViewBuilder builder;
  final LyftResponse.RideType rideType;
  /**
   * Holds origin longitude, origin latitude, destination longitude and destination latitude, in
   * that order.
   */
  final double[] points;
  final DetailViewlEventsListener listener;

  DetailViewBuilder$12(DetailViewBuilder builder, LyftResponse.RideType rideType, double[] points, DetailViewlEventsListener listener)
  {
    this.builder = builder;
    this.rideType = rideType;
    this.points = points;
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    this.builder.openLyftRide(this.rideType.getRideType(), this.points, this.listener);
  }
}
