/*
 * Rebuilds the Doppler legend from the toolbar's stored MapLegendInfo when DopplerToolBar posts it
 * after a configuration change.
 */
package com.evridor.map3d.internal.nbui;

import android.view.View;
import android.widget.LinearLayout;

import com.evridor.mapkit3d.R;

class LegendRefreshTask implements Runnable {
  private final DopplerToolBar toolBar;

  LegendRefreshTask(DopplerToolBar toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public void run() {
    toolBar.legendContainer =
      (LinearLayout)toolBar.view.findViewById(R.id.maplegend_bar);
    // Does nothing if show never stored legend info; the old views are removed first so the legend
    // is not duplicated.
    if ((toolBar.legendContainer != null) && (toolBar.legendInfo != null)) {
      toolBar.legendContainer.removeAllViews();
      View legendView = toolBar.createLegendView(toolBar.legendInfo);
      toolBar.legendContainer.addView(legendView);
    }
    
  }
}
