package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

public interface NavGraphic$OnNavMapClickListener {

  /**
   * When user click on the map.
   * 
   * @param coords the coordinates of tapped point.
   */
  void OnNavMapClick(Coordinates coords);
}
