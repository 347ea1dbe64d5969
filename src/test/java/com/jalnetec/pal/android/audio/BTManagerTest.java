package com.jalnetec.pal.android.audio;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the speaker chosen, a prompt's routing and its stream lookup both keep the speakerphone on. */
@RunWith(RobolectricTestRunner.class)
public class BTManagerTest {

    @Test
    public void speakerStaysOnForThePromptThatFollowsTheRouting() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        BTManager bt = BTManager.getInstance(context);
        try {
            bt.setbtType(BTManager.TYPE_SPEAKER);
            // as MediaPlayerImpl.play: the routing first, then the stream of each clip
            bt.setCorrectSpeakerRouting(audio);
            bt.getstreamType();
            assertTrue(audio.isSpeakerphoneOn());
        } finally {
            bt.cleanupBT();
        }
    }
}
