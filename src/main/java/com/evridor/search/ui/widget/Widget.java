package com.evridor.search.ui.widget;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * This class describes The API for common LTK-UI Widgets.
 *
 */

public interface Widget {
  /**
   * Initialize the widget with LTK context information and {@link LocationProvider}.
   *
   * @param ltkContext
   * @param lp
   */
  public void initialize(LTKContext ltkContext, LocationProvider lp);

  /**
   * Return the underlying UI widget to be inserted into the View hierarchy.
   *
   * @return the underlying UI widget to be inserted into the View hierarchy.
   */
  public Object getControl();
}
