/*
 * Turns a tap on the map's avatar into a shown location. The tapped coordinates are copied into a
 * new Location, and the controller presents it in MapCardState.MODE_ALT.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.MapController.OnAvatarClickedListener;

class AvatarClickListener
  implements OnAvatarClickedListener
{
  final SearchControllerImpl controller;
  
  AvatarClickListener(SearchControllerImpl controller)
  {
    this.controller = controller;
  }
  
  public void onAvatarClicked(Coordinates coordinates)
  {
    // Only latitude and longitude are set; every other field keeps its constructor default.
    Location location = new Location();
    location.setLatitude(coordinates.getLatitude());
    location.setLongitude(coordinates.getLongitude());
    controller.presentLocation(location, MapCardState.MODE_ALT);
  }
}
