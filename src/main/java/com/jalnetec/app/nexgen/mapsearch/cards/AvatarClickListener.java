package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.MapController.OnAvatarClickedListener;

class AvatarClickListener
  implements OnAvatarClickedListener
{
  final SearchControllerImpl controller;
  
  AvatarClickListener(SearchControllerImpl paramSearchControllerImpl)
  {
    controller = paramSearchControllerImpl;
  }
  
  public void onAvatarClicked(Coordinates paramCoordinates)
  {
    // Only latitude and longitude are copied from the click, and the other Location fields keep
    // their defaults.
    Location localLocation = new Location();
    localLocation.setLatitude(paramCoordinates.getLatitude());
    localLocation.setLongitude(paramCoordinates.getLongitude());
    controller.presentLocation(localLocation, 1003);
  }
}
