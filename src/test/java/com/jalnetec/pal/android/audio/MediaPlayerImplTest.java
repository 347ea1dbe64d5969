/*
 * Tests the announcement player's volume handling. The player plays a private clip twice with
 * different volume arguments and is then stopped, and the system stream volume must end where the
 * test set it.
 */
package com.jalnetec.pal.android.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/** The announcement player raises the stream volume while it plays and gives the user's back after. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerImplTest {

    @Test
    public void aSecondPlayWhilePlayingStillRestoresTheUsersVolume() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file name is ANNOUCE_PREFIX plus turn.amr, in app-private storage; play names it by
        // "turn" alone.
        FileOutputStream clip = context.openFileOutput(MediaPlayerImpl.ANNOUCE_PREFIX + "turn.amr", Context.MODE_PRIVATE);
        clip.write(new byte[] {1, 2, 3});
        clip.close();
        // Every source reports a 5000-ms duration and a 0 preparation delay, so the clip is still
        // playing when the second play call starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 2, 0);

        MediaPlayerImpl player = new MediaPlayerImpl(context);
        try {
            // After plays with volume arguments 4 and then 3 and a stop, the stream is expected
            // back at the 2 set above.
            player.play(new String[] {"turn"}, 4);
            player.play(new String[] {"turn"}, 3);
            player.stop();
            assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        } finally {
            // Clears the BTManager singleton's state for later tests.
            BTManager.getInstance(context).cleanupBT();
        }
    }
}
