/*
 * A Runnable that turns the controller's layer off each time it runs, with no condition.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

class HideOverlayTask
  implements Runnable
{
  final SearchControllerImpl controller;
  
  HideOverlayTask(SearchControllerImpl controller)
  {
    this.controller = controller;
  }
  
  public void run()
  {
    controller.setLayerEnabled(false);
  }
}
