package com.evridor.search.ui.widget.recent;

import com.evridor.common.data.Location;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.ui.common.LocationProvider.LocationListener;

/**
 * A fix redraws the list on the main loop so distances refresh; errors keep the existing
 * distances.
 */
class RecentsView$1 implements LocationListener
{
  final RecentsView recentsView;

  RecentsView$1(RecentsView recentsView)
  {
    this.recentsView = recentsView;
  }

  @Override
  public void onLocationUpdated(Location location)
  {
    MainLoopPosting.getInstance().post(new RecentsView$1$1(this));
  }

  @Override
  public void onLocationError(int errorCode)
  {
  }
}
