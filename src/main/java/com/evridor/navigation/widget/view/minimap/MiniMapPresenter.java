/*
 * Base presenter for the minimap. It turns taps into events that sendEvent carries with no
 * payload, and it shows or hides the attached widget as the presenter is activated or deactivated.
 * setWidget must be called before activation, because both hooks dereference the widget.
 */
package com.evridor.navigation.widget.view.minimap;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.view.Widget;

public abstract class MiniMapPresenter extends PresenterBase {
  private Widget widget;

  public void handleTap() {
    sendEvent(EventID.TAP_MINIMAP, null);
  }

  public void handleTapTraffic() {
    sendEvent(EventID.TRAFFIC_DETAIL_SHOW, null);
  }
  
  /**
   * ${@inheritDoc PresenterBase}
   * Shows minimap widget
   */
  protected void onActivate(NavuiContext context) {
    widget.show();
  }

  /**
   * ${@inheritDoc PresenterBase}
   * Hides minimap widget
   */
  protected void onDeactivate() {
    widget.hide();

  }
  
  public void setWidget(Widget widget) {
    this.widget = widget;
  }
}
