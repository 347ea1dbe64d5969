/*
 * Consumes touches on the Doppler toolbar while its content is visible, and returns false so they
 * are not consumed while it is hidden.
 */
package com.evridor.map3d.internal.nbui;

import android.view.MotionEvent;
import android.view.View;

class VisibilityTouchListener implements View.OnTouchListener {
  private final DopplerToolBar toolBar;

  VisibilityTouchListener(DopplerToolBar toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (toolBar.view.getVisibility() == View.VISIBLE) {
      return true;
    }
    return false;
  }
}
