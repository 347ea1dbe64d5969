/*
 * Tests the what's-new screen against a local server and a running engine. Start and stop bracket
 * each test in that order. The test turns tips off, waits for the asynchronously set layout, plays
 * the tutorial, and then confirms reset tips through its dialog. Finally it checks that both tip
 * settings read true.
 */
package com.jalnetec.app.nexgen.whatsnew;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.resources.PreferenceKey;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StubServer;

/** What's new: the tutorial plays, and reset tips brings the tips back. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        TestEngine.start(server);
    }

    @After
    public void stop() throws Exception {
        // The engine stops before the server it talks to closes.
        TestEngine.stop();
        server.close();
    }

    @Test
    public void theTutorialPlaysAndResetTipsBringsTheTipsBack() throws Exception {
        // Tips are switched off first, so that reset is seen turning them back on.
        AppSettings.getInstance().setShowTutorialTips(false);
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // the layout is inflated on a worker thread and set on the UI thread
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds, sleeping 20 ms and idling the main looper so that the
        // UI-thread post can run. On timeout the loop ends without failing, and the later view
        // lookups return null.
        while (activity.findViewById(R.id.reset_tips_button) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.tutorial_video_image).performClick();
        assertTrue(activity.isTutorialVisible());

        // No reset is pending before the button is pressed.
        assertFalse(AppSettings.getInstance().shouldResetToolTips());
        activity.findViewById(R.id.reset_tips_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper before the settings are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppSettings.getInstance().getBoolean(PreferenceKey.SHOW_TUTORIAL_TIPS));
        assertTrue(AppSettings.getInstance().shouldResetToolTips());
    }
}
