/*
 * Forwards every click on the traffic detail view to the navigation controller's
 * onTrafficDetailClicked, without reading the clicked view or the stored fragment.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class TrafficDetailClickListener
  implements View.OnClickListener
{
  final TrafficDetailFragment fragment;
  
  TrafficDetailClickListener(TrafficDetailFragment frag)
  {
    fragment = frag;
  }
  
  public void onClick(View v)
  {
    AppNavigator.getInstance().getNavigationController().onTrafficDetailClicked();
  }
}
