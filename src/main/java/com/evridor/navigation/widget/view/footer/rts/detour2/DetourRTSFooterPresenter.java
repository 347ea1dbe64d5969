/*
 * Presenter for the detour route-selection footer. The widget calls the package-private send
 * methods to publish user actions as presenter events, and notifyEvent turns incoming events into
 * view updates. setWidget links the two in both directions, so it must run before activation or
 * any event. onActivate sets the start label from whether the active route is chosen, then shows
 * the footer.
 */
package com.evridor.navigation.widget.view.footer.rts.detour2;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class DetourRTSFooterPresenter extends PresenterBase {

  private DetourRTSFooterView view;

  void sendMenuPressed(Object pAnchor) {
    // The anchor is sent as the only data element of the event.
    this.sendEvent(EventID.MENU_PRESSED, new Object[]{pAnchor});
  }

  void sendDetourStartPressed() {
    this.sendEvent(EventID.DETOUR_START_BUTTON_PRESSED, null);
  }

  void sendListOpened() {
    this.sendEvent(EventID.LIST_OPENED, null);
  }

  void sendListClosed() {
    this.sendEvent(EventID.LIST_CLOSED, null);
  }

  void sendStyleChanged(boolean pUseFooterStyle) {
    sendEvent(EventID.FOOTER_BAR_STYLE_CHANGED, new Object[] { pUseFooterStyle });
  }

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.DETOUR_ROUTE_SELECT_FOOTER;
  }

  @Override
  public void notifyEvent(PresenterEvent pEvent) {

    switch (pEvent.getEventID()) {
      case DETOUR_RECEIVED:
        // DETOUR_RECEIVED and BACK_PRESSED both close the route list; they pass different flags,
        // but the widget's onCloseList hides the list immediately in both cases.
        view.onCloseList(false);
        break;
      case BACK_PRESSED:
        view.onCloseList(true);
        break;
      case MENU_KEY_EVENT:
        view.handleMenuKey();
        break;
      case NEW_ROUTE_SELECTED:
        view.onRouteSelected(navuiContext.isActiveRouteChosen());
        break;
      case CONTENT_SCROLLED_TO_TOP:
        // Ignored unless the data has at least one element; the first element is read as a
        // Boolean.
        if(pEvent.getData() != null && pEvent.getData().length > 0) {
          boolean isScrolledToTop = (Boolean) pEvent.getData()[0];
          view.onContentScrolledToTop(isScrolledToTop);
        }
        break;
      case MENU_DISMISS:
        view.setMenuButtonStyle();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivate(NavuiContext pNavuiContext) {
    view.onRouteSelected(pNavuiContext.isActiveRouteChosen());
    view.show();
  }

  @Override
  protected void onDeactivate() {
    view.hide();
  }

  @Override
  public void setWidget(Widget pWidget) {
    view = (DetourRTSFooterView) pWidget;
    view.setDetourRTSFooterPresenter(this);
  }
}
