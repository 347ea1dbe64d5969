/*
 * Turn-by-turn minimap presenter that listens for traffic alerts only while it is active. It keeps
 * the latest alerted event and forwards both alerts and their withdrawal to the view. A tap on the
 * map sends the cached event with TAP_MINIMAP, so the receiver gets null when no alert is current.
 */
package com.evridor.navigation.widget.view.minimap.nav;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

/**
 * The presenter of NavMiniMapWidget used for turn-by-turn navigation state.
 */
public class NavMiniMapPresenter extends MiniMapPresenter implements TrafficListener {
  private NavMiniMapView view;
  private TrafficEvent trafficEvent;

  public WidgetID getWidgetID() {
    return WidgetID.MINI_MAP_NAV;
  }


  @Override
  protected void onActivate(NavuiContext context) {
    // The listener is added here and removed in onDeactivate, so alerts arrive only between those
    // two calls.
    context.getNavigation().addTrafficListener(this);
    super.onActivate(context);
  }

  @Override
  protected void onDeactivate() {
    navuiContext.getNavigation().removeTrafficListener(this);
    super.onDeactivate();
  }

  @Override
  public void handleTap() {
    sendEvent(EventID.TAP_MINIMAP, new Object[] {trafficEvent});
  }
  
  @Override
  public void setWidget(Widget widget) {
    super.setWidget(widget);
    this.view = (NavMiniMapView) widget;
    this.view.setNavMiniMapPresenter(this);
  }

  @Override
  public void trafficAlerted(TrafficEvent trafficEvent) {
    // Alerts that arrive while inactive are dropped and do not update the cached event.
    if (isActived) {
      this.trafficEvent = trafficEvent;
      view.onTrafficAlerted(trafficEvent);
    }
  }

  @Override
  public void disableTrafficAlerted() {
    if (isActived) {
      // Clearing the cache makes later map taps send a null payload.
      this.trafficEvent = null;
      view.onDisableTrafficAlerted();
    }
  }
  
  @Override
  public void trafficChanged(TrafficInformation trafficInformation) {
    //do nothing 
  }

  @Override
  public void handleTapTraffic() {
    sendEvent(EventID.TRAFFIC_DETAIL_SHOW, null);
  }
}
