/*
 * Applies seek bar moves to the volume of the active stream: the voice call stream (also stored on
 * the navigation configuration) when the phone speaker is used, otherwise music. Every change,
 * whether from the user or from code, restarts the owner's hide timer.
 */
package com.jalnetec.app.nexgen.search;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.evridor.navigation.widget.NavigationConfiguration;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AppNavigator owner;
    final AudioManager audioManager;
    final NavigationConfiguration configuration;

    VolumeSeekBarListener(AppNavigator owner, AudioManager audioManager, NavigationConfiguration configuration) {
        this.owner = owner;
        this.audioManager = audioManager;
        this.configuration = configuration;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.speakerHandler.removeCallbacks(owner.speakerHideTask);
        // Removing the task before posting keeps only one hide pending, so it runs 2000 ms after
        // the last change.
        owner.speakerHandler.postDelayed(owner.speakerHideTask, 2000);
        if (owner.usePhoneSpeaker()) {
            // Flags of 0 mean no volume UI or sound accompanies this change.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
            configuration.setInCallStreamVolume(progress);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
