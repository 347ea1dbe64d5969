package com.evridor.navigation.widget.view.minimap.locateme;

import com.evridor.navigation.widget.view.Widget;

/**
 * Interface of locate-me mini map widget.
 */
interface LocateMeMiniMapView extends Widget {
  /**
   * Called with true when the RTS header appears and false when it hides.
   */
  void resetViewLayout(boolean rtsHeaderShown);

  /**
   * Set mini MiniMap presenter
   * @param presenter mini MiniMap presenter
   */
  void setLocateMeMiniMapPresenter(LocateMeMiniMapPresenter presenter);

  /**
   * Get whether RtsHeader is shown.
   * @return true if the RTS header is shown
   */
  boolean getIsRTSHeaderShown();
}
