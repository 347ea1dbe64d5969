/*
 * Bridges presenter events to the detour retry popup. Retry and no-detour dialogues show it with
 * matching text, error-handle and nav-retry dialogues hide it, and a tap on the retry text is sent
 * back as DETOUR_RETRY_TRIGGERED. setWidget must run before any event or deactivation, since both
 * paths dereference view.
 */
package com.evridor.navigation.widget.view.detourretry;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class DetourRetryPresenter extends PresenterBase {

  private DetourRetryView view;

  /**
   * Called by the touch listener; the event carries no data.
   */
  void requestRetry() {
    sendEvent(EventID.DETOUR_RETRY_TRIGGERED, null);
  }

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.DETOUR_RETRY;
  }

  @Override
  public void notifyEvent(PresenterEvent e) {
    switch (e.getEventID()) {
      case DETOUR_RETRY_DIALOGUE:
        view.showRetry();
        break;
      case NO_DETOUR_DIALOGUE:
        view.showNoDetour();
        break;
      case ERROR_HANDLE_DIALOGUE:
      case NAV_RETRY_DIALOGUE:
        view.hide();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivate(NavuiContext context) {
  }

  @Override
  protected void onDeactivate() {
    view.hide();
  }

  @Override
  public void setWidget(Widget widget) {
    this.view = (DetourRetryView) widget;
    view.setDetourRetryPresenter(this);
  }
}
