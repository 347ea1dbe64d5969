package com.evridor.navigation.widget.view.errorhandle;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * This controller *sends*: </br>
 * END_TRIP event to end the trip when the error handle widget is dismissed. </br></br>
 * 
 * This controller *listens*: </br>
 * NO_DETOUR_DIALOGUE, DETOUR_RETRY_DIALOGUE, NAV_RETRY_DIALOGUE event to hide the
 * error handle widget. </br>
 * ERROR_HANDLE_DIALOGUE event contains the error message string wrapped in event data,
 * which is shown on the widget.</br>
 * UIVISIBLERANGE_CHANGED event to change the window position according to the viewport changing.</br>
 */
public class ErrorHandlePresenter extends PresenterBase {

  private ErrorHandleView view;

  @Override
  public WidgetID getWidgetID() {
    return WidgetID.ERROR_HANDLE;
  }

  @Override
  public void notifyEvent(PresenterEvent e) {
    switch (e.getEventID()) {
      case ERROR_HANDLE_DIALOGUE:
        // Event data must be a non-null array whose first element is a String, or this throws.
        String message = (String) e.getData()[0];
        view.showErrorMessage(message);
        break;
      case DETOUR_RETRY_DIALOGUE:
      case NO_DETOUR_DIALOGUE:
      case NAV_RETRY_DIALOGUE:
        // Hiding a shown widget dismisses it, and its dismiss listener then sends END_TRIP.
        view.hide();
        break;
      case UIVISIBLERANGE_CHANGED:
        view.updateUIPosition();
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
    // Deactivating while the message is shown also ends the trip, through the same dismiss
    // listener.
    view.hide();
  }

  @Override
  public void setWidget(Widget widget) {
    this.view = (ErrorHandleView) widget;
    view.setErrorHandlePresenter(this);
  }

  /**
   * Called from the dismiss listener on every dismissal, whatever caused it.
   */
  void requestEndTrip() {
    sendEvent(EventID.END_TRIP, null);
  }
}
