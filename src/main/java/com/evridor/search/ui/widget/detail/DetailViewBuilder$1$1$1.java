/*
 * Updates the favorite-route row in the builder's root layout. While the route's traffic color is
 * still Spinner, it shows a spinner. It hides the row when the route has an error, when there is
 * no route info, or when the card's place is not a favorite. Otherwise it shows the traffic
 * indicator image and the route description. It reaches the builder through uiTask, loadThread and
 * builder, so it reads whatever routeInfo and card the builder holds at the moment it runs.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.RouteInfo;

class DetailViewBuilder$1$1$1
  implements Runnable
{
  final DetailViewBuilder$1$1 uiTask;

  DetailViewBuilder$1$1$1(DetailViewBuilder$1$1 uiTask)
  {
    this.uiTask = uiTask;
  }

  @Override
  public void run()
  {
    // A null routeInfo or a non-favorite place falls through to the last line, which sets the
    // container GONE (8).
    if ((uiTask.loadThread.builder.routeInfo != null) && (PlaceUtil.isFavoritePlace(uiTask.loadThread.builder.card.getPlace())))
    {
      uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_container).setVisibility(0);
      // Spinner state: indicator and info go INVISIBLE (4) and keep their space, and only the
      // spinner is VISIBLE (0).
      if (uiTask.loadThread.builder.routeInfo.getTrafficColor() == RouteInfo.TrafficColor.Spinner)
      {
        uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(4);
        uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_info).setVisibility(4);
        uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(0);
        return;
      }
      // Error is checked after the Spinner test, so a route still in the Spinner state is never
      // hidden by this branch.
      if (uiTask.loadThread.builder.routeInfo.hasError())
      {
        uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_container).setVisibility(8);
        return;
      }
      // Loaded state is the reverse of the spinner layout: indicator and info visible, spinner
      // GONE, then both are filled from routeInfo.
      uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_indicator).setVisibility(0);
      uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_info).setVisibility(0);
      uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_spinner).setVisibility(8);
      ViewUtils.setImage(R.id.ltk_suk_super_fav_indicator, uiTask.loadThread.builder.rootLayout, uiTask.loadThread.builder.routeInfo.getTrafficColorRes(), 8);
      ViewUtils.setText(R.id.ltk_suk_super_fav_info, uiTask.loadThread.builder.rootLayout, uiTask.loadThread.builder.routeInfo.getRouteDesc(), 8);
      return;
    }
    uiTask.loadThread.builder.rootLayout.findViewById(R.id.ltk_suk_super_fav_container).setVisibility(8);
  }
}
