package com.evridor.map3d.internal.nbui;

import android.widget.SeekBar;

/**
 * Sets the Doppler layer opacity of the button's map controller from a seek bar's progress.
 */
class LocateMeOpacityListener implements SeekBar.OnSeekBarChangeListener {
  final private LocateMeButton button;
  
  LocateMeOpacityListener(LocateMeButton button) {
    this.button = button;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // set opacity on progress changed.
    button.nativeMapController.setAnimationLayerOpacity(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {    
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {    
  }

  
  
}
