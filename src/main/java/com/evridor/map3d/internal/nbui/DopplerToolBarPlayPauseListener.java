/*
 * Toggles Doppler playback when the play/pause button is tapped, swapping the icon and calling the
 * toolbar's native controller.
 */
package com.evridor.map3d.internal.nbui;

import android.view.View;

import com.evridor.mapkit3d.R;

class DopplerToolBarPlayPauseListener implements View.OnClickListener {
  private final DopplerToolBar toolBar;

  DopplerToolBarPlayPauseListener(DopplerToolBar toolBar) {
    this.toolBar = toolBar;
  }

  @Override
  public void onClick(View v) {
    // paused is set only on a user pause, so updateButtonState stops overriding the icon until the
    // user plays again.
    if (toolBar.playing) {
      toolBar.playPauseButton.setImageResource(R.drawable.start);
      toolBar.playing = false;
      toolBar.nativeMapController.pauseDoppler();
      toolBar.paused = true;
    } else {
      toolBar.playPauseButton.setImageResource(R.drawable.pause);
      toolBar.playing = true;
      toolBar.nativeMapController.playDoppler();
      toolBar.paused = false;
    }
  }
}
