/*
 * A Runnable that turns the controller's layer on when it runs, but only while the controller's
 * trackingActive flag is set.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

class ShowOverlayTask
  implements Runnable
{
  final SearchControllerImpl controller;
  
  ShowOverlayTask(SearchControllerImpl controller)
  {
    this.controller = controller;
  }
  
  public void run()
  {
    if (controller.trackingActive) {
      controller.setLayerEnabled(true);
    }
  }
}
