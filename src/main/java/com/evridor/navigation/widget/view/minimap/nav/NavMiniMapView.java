package com.evridor.navigation.widget.view.minimap.nav;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Interface of NavMiniMapWidget
 */
interface NavMiniMapView extends Widget {
  /**
   * Set mini MiniMap presenter
   * @param presenter mini MiniMap presenter
   */
  void setNavMiniMapPresenter(NavMiniMapPresenter presenter);

  /**
   * Event of traffic condition has uses-specified alerting thresholds
   * @param trafficEvent traffic event
   */
  void onTrafficAlerted(TrafficEvent trafficEvent);

  /**
   * Event of traffic alerting has been disabled after alerted.
   */
  void onDisableTrafficAlerted();
}
