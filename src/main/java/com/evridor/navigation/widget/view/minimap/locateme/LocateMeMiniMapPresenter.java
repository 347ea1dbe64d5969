/*
 * Locate-me minimap presenter that reacts to broadcast events. The widget hides while the zoomed
 * camera is active and comes back when the camera is restored, and RTS header visibility is passed
 * down to the view. setWidget links the widget and this presenter in both directions.
 */
package com.evridor.navigation.widget.view.minimap.locateme;

import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

/**
 * The presenter of locate-me minimap used in locate-me state.
 */
public class LocateMeMiniMapPresenter extends MiniMapPresenter {

  private LocateMeMiniMapView view;

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.MINI_MAP_LOCATEME;
  }

  @Override
  public void notifyEvent(PresenterEvent event) {
    EventID id = event.getEventID();
    
    switch (id) {
    case ZOOMING_CAMERA_CHANGED:
      view.hide();
      break;
    case ZOOMING_CAMERA_RESTORED:
      view.show();
      break;
    case RTS_HEADER_SHOWN:
      view.resetViewLayout(true);
      break;
    case RTS_HEADER_HIDDEN:
      view.resetViewLayout(false);
      break;
    default:
      break;
    }
  }

  @Override
  public void setWidget(Widget widget) {
    super.setWidget(widget);
    // The cast throws ClassCastException unless the widget implements LocateMeMiniMapView. The
    // back-reference routes the widget's taps to this presenter.
    this.view = (LocateMeMiniMapView) widget;
    this.view.setLocateMeMiniMapPresenter(this);
  }
}
