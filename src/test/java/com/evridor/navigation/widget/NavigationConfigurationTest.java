/*
 * Checks that speaker and in-call volume settings made through a NavigationConfiguration are what
 * AudioPlayerHelper uses when it prepares the prompt stream. The helper reads them without being
 * handed the instance, so tearDown clears them through a new instance and destroys the helper.
 */
package com.evridor.navigation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import com.evridor.navigation.widget.audio.AudioPlayerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speaker choice and the in-call volume set from the volume dialog reach the prompts.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationConfigurationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        new NavigationConfiguration().setUseSpeakerAlways(false).setInCallStreamVolume(-1);
        AudioPlayerHelper.getInstance(context).onDestroy();
    }

    @Test
    public void speakerAndVolumeReachThePromptStream() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        NavigationConfiguration configuration = new NavigationConfiguration();
        configuration.setUseSpeakerAlways(true);
        configuration.setInCallStreamVolume(max / 2);

        AudioPlayerHelper helper = AudioPlayerHelper.getInstance(context);
        assertEquals(AudioManager.STREAM_VOICE_CALL, helper.prepareStream());
        assertTrue(audioManager.isSpeakerphoneOn());
        // The scale is the set volume over the maximum, with integer halving first; if max were 7,
        // max / 2 is 3 and the scale is 3/7, about 0.429.
        assertEquals((float) (max / 2) / max, helper.getVolumeScale(AudioManager.STREAM_VOICE_CALL), 0.001f);
    }
}
