package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.vznavigator.Tablet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.StubServer;

/**
 * Job 1: with the permissions held, the launcher builds the engine's context against the server,
 * shows the subscription offer (the billing and licence stand-ins answer unpaid) and, on the first
 * run, the enter button; entering hands over to the main screen with its search box.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void theLauncherHandsOverToTheMainScreenWithItsSearchBox() throws Exception {
        try (StubServer server = StubServer.start()) {
            System.setProperty("navigator.server", server.host() + ":" + server.port());
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE);

            StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.STARTUP_DELAY_MS));

            assertEquals(View.VISIBLE, startup.findViewById(R.id.subscribe_view).getVisibility());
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
}
