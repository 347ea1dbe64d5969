/*
 * Drives the navigation loading footer by turning presenter events and route-session callbacks
 * into show, hide, progress and style calls on a NavLoadingFooterView. setWidget must supply the
 * view before any event or activation, because every handler uses it directly. onActivate
 * registers this presenter as a session listener and sets the first state from the context.
 * onDeactivate unregisters it and hides the footer, so session progress reaches the view only
 * while the presenter is active.
 */
package com.evridor.navigation.widget.view.footer.navloading;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presenter for Nav Loading footer.
 * 
 */
public class NavLoadingFooterPresenter extends PresenterBase implements SessionListener {
  private NavLoadingFooterView view;

  /**
   * Says which loading message to show; the view maps each constant to a text resource.
   */
  enum LoadingType {
    RECALC, DETOUR, CHANGING_OPTIONS
  }

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.NAV_LOADING_FOOTER;
  }

  @Override
  public void notifyEvent(PresenterEvent pEvent) {

    // Start events show the matching loading message; completion, error, cancel and route-received
    // events all hide the footer.
    switch (pEvent.getEventID()) {
    case RECALC:
      view.showLoading(LoadingType.RECALC);
      break;
    case CHANGING_OPTIONS:
      view.showLoading(LoadingType.CHANGING_OPTIONS);
      break;
    case DETOUR:
      view.showLoading(LoadingType.DETOUR);
      break;
    case RECALC_RECEIVED:
    case RECALC_ERROR:
    case CANCEL_DETOUR:
    case DETOUR_RECEIVED:
    case ROUTE_RECEIVED:
      view.hide();
      break;
    case FOOTER_BAR_STYLE_CHANGED:
      Object[] data = pEvent.getData();
      if (data != null && data.length > 0) {
        // The first data element is read as a Boolean, and the style changes only when the data
        // has at least one element.
        boolean styleOption = (Boolean) data[0];
        view.styleChanged(styleOption);
      }
    default:
      break;
    }
  }

  @Override
  protected void onActivate(NavuiContext pNavuiContext) {
    pNavuiContext.getNavigation().addSessionListener(this);

    view.styleChanged(pNavuiContext.isActionBarInFooterStyle());

    // The checks run in priority order: recalculation beats a pending detour, which beats changed
    // options; with none pending the footer is hidden.
    if (pNavuiContext.isInRecalculating()) {
      view.showLoading(LoadingType.RECALC);
    } else if (pNavuiContext.isInRequestingDetour()) {
      view.showLoading(LoadingType.DETOUR);
    } else if(pNavuiContext.isRouteOptionsChanged()) {
      view.showLoading(LoadingType.CHANGING_OPTIONS);
    } else {
      view.hide();
    }
  }

  @Override
  protected void onDeactivate() {
    // Removes the listener added in onActivate so progress callbacks stop reaching the hidden
    // view.
    navuiContext.getNavigation().removeSessionListener(this);
    view.hide();
  }

  @Override
  public void setWidget(Widget widget) {
    view = (NavLoadingFooterView) widget;
  }

  @Override
  public void routeProgress(int percentage) {
    // Passes the session's percentage through unchanged; the widget uses it as the bar's progress.
    view.loadingProgress(percentage);
  }

  @Override
  public void offroute() {

  }

  @Override
  public void onroute() {
  }

  @Override
  public void routeUpdating() {
  }

  @Override
  public void routeReceived(int request, RouteInformation[] routeInfoArr) {
    // Fills the bar to 100; the ROUTE_RECEIVED-style presenter events do the hiding.
    view.loadingProgress(100);;
  }

  @Override
  public void routeError(LTKException exception) {
  }

  @Override
  public void routeRequested(int request) {

  }

  @Override
  public void routeFinish() {
  }

}
