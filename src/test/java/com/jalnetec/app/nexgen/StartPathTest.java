package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private StubServer server;

    /** A fresh start: no screen an earlier test left is on the app's stack. */
    @Before
    public void engine() throws Exception {
        ActivityStack.getInstance().finishAll();
        server = StubServer.start();
        TestEngine.start(server);
    }

    /** The app ends as on exit: its screens close and the engine lets its context go. */
    @After
    public void stop() {
        ActivityStack.getInstance().finishAll();
        TestEngine.stop();
        server.close();
    }

    /**
     * The launcher builds the engine's context against the server, offers the
     * subscription (the billing and licence stand-ins answer unpaid), waits on the first run for the
     * user to accept the terms, and hands over to the main screen with its search box.
     */
    @Test
    public void theLauncherHandsOverToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.STARTUP_DELAY_MS));

        assertEquals(View.VISIBLE, startup.findViewById(R.id.subscribe_view).getVisibility());
        // the offer lists the bundles and prices that the licence refusal carries
        TextView offer = (TextView) startup.findViewById(R.id.subscribe_offer);
        long offered = System.currentTimeMillis() + 10000;
        while (offer.getText().length() == 0 && System.currentTimeMillis() < offered) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(offer.getText().toString(), offer.getText().toString().startsWith("Live Traffic: $4.99 a month, $29.99 for a year"));
        View enter = startup.findViewById(R.id.first_start_enter_button);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View searchBox = main.findViewById(R.id.search_box);
        assertTrue(searchBox instanceof SuggestionBoxView);
        assertTrue(searchBox.isShown());
    }
}
