/*
 * A Runnable that, when run, switches the given MapController to follow-me GPS mode with any
 * heading, so the switch happens whenever the task is run.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;

class GpsModeTask
  implements Runnable
{
  final SearchControllerImpl controller;
  final MapController mapController;
  
  GpsModeTask(SearchControllerImpl controller, MapController mapController)
  {
    this.controller = controller;
    this.mapController = mapController;
  }
  
  public void run()
  {
	  mapController.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
  }
}
