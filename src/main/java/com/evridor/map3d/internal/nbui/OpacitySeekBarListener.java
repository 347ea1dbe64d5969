/*
 * Applies seek bar progress to the Doppler layer opacity through the toolbar's native controller.
 */
package com.evridor.map3d.internal.nbui;

import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final private DopplerToolBar toolBar;
  
  OpacitySeekBarListener(DopplerToolBar toolBar) {
    this.toolBar = toolBar;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // set opacity on progress changed.
    toolBar.opacity = progress;
    // Also fires for progress set from code, since fromUser is ignored; the stored value lets show
    // apply it again later.
    toolBar.nativeMapController.setAnimationLayerOpacity(toolBar.opacity);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {    
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {    
  }

}
