/*
 * Hides the detour retry popup on any message, whether sent at once by a touch or delayed by show.
 */
package com.evridor.navigation.widget.view.detourretry;

import android.os.Handler;
import android.os.Message;

class DetourRetryHandler extends Handler {

  final DetourRetryWidget widget;

  DetourRetryHandler(DetourRetryWidget widget) {
    this.widget = widget;
  }

  @Override
  public void handleMessage(Message msg) {
    // Drops any other queued hide as well, such as the delayed one from show.
    removeMessages(0);
    if (widget.isShowing()) {
      widget.hide();
    }
  }
}
