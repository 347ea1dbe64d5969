/*
 * Dismisses the error popup on any touch and consumes the event; the dismissal then requests the
 * end of the trip.
 */
package com.evridor.navigation.widget.view.errorhandle;

import android.view.MotionEvent;
import android.view.View;

class ErrorHandleTouchListener implements View.OnTouchListener {

  final ErrorHandleWidget widget;

  ErrorHandleTouchListener(ErrorHandleWidget widget) {
    this.widget = widget;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    widget.hide();
    return true;
  }

}
