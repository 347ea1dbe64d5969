/*
 * Turns every dismissal of the error popup, whether by touch or by a presenter hide, into an
 * END_TRIP request.
 */
package com.evridor.navigation.widget.view.errorhandle;

import android.widget.PopupWindow;

class ErrorHandleDismissListener implements PopupWindow.OnDismissListener {

  final ErrorHandleWidget widget;

  ErrorHandleDismissListener(ErrorHandleWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onDismiss() {
    widget.presenter.requestEndTrip();
  }
}
