/*
 * Intercepts every touch on the detour retry popup: each event queues an immediate hide, and while
 * the retry text is showing, a touch inside that text also requests a retry.
 */
package com.evridor.navigation.widget.view.detourretry;

import android.view.MotionEvent;
import android.view.View;

class DetourRetryTouchListener implements View.OnTouchListener {

  final DetourRetryWidget widget;

  DetourRetryTouchListener(DetourRetryWidget widget) {
    this.widget = widget;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    widget.mHandler.sendEmptyMessage(0);
    if (widget.showingRetry) {
      if (widget.isTouchInText((int) event.getX(), (int) event.getY())) {
        widget.presenter.requestRetry();
      }
    }
    return true;
  }

}
