/*
 * Switches navigation audio between the voice call stream and the music stream when its toggle
 * changes. Each branch stores the choice as "1" or "0" in preferences and sets the speaker flag on
 * the navigation configuration. It then points the main activity's volume keys at the matching
 * stream and rescales the seek bar to that stream.
 */
package com.jalnetec.app.nexgen.search;

import android.media.AudioManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.evridor.navigation.widget.NavigationConfiguration;
import com.jalnetec.app.nexgen.preference.PreferenceController;

class SpeakerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppNavigator owner;
    final NavigationConfiguration configuration;
    final SeekBar seekBar;
    final AudioManager audioManager;

    SpeakerToggleListener(AppNavigator owner, NavigationConfiguration configuration, SeekBar seekBar, AudioManager audioManager) {
        this.owner = owner;
        this.configuration = configuration;
        this.seekBar = seekBar;
        this.audioManager = audioManager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PreferenceController.getInstance().getPreferences().edit().putString("audio_use_phone_speaker", "1").apply();
            configuration.setUseSpeakerAlways(true);
            owner.getMainActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // The max is reset before the progress because the two streams can have different
            // ranges. For example, with a voice call max of 5, a music level of 10 would otherwise
            // be out of range.
            seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
            seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        } else {
            PreferenceController.getInstance().getPreferences().edit().putString("audio_use_phone_speaker", "0").apply();
            configuration.setUseSpeakerAlways(false);
            owner.getMainActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
