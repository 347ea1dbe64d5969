/*
 * Drives FeedbackActivity first with a recording SearchController and then through the real
 * SearchControllerImpl. Before each test the engine starts against a fresh StubServer and a
 * dynamic proxy is installed on AppNavigator. The proxy keeps the arguments of any sendFeedback
 * call in sent, so the first test reads the report straight from it. The second test replaces that
 * proxy with a real controller, asks it which screen the place menu's feedback opens, and waits
 * for the report to reach the stub server as an analytics upload.
 */
package com.jalnetec.app.nexgen.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.vznavigator.Tablet.R;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Send feedback: the form checks the issue and hands the report to the search controller,
 * which sends it as a feedback event in the analytics upload.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private StubServer server;
    /**
     * Arguments of the last sendFeedback call, or null while none has been made; JUnit makes a new
     * instance for each test, so it starts null every time.
     */
    private Object[] sent;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        TestEngine.start(server);
        AppNavigator.getInstance().setNavigationController((SearchController) Proxy.newProxyInstance(
                SearchController.class.getClassLoader(), new Class<?>[] { SearchController.class }, (p, m, args) -> {
                    if (m.getName().equals("sendFeedback")) {
                        sent = args;
                    }
                    Class<?> r = m.getReturnType();
                    // Each proxied method returns a value its return type can take: false for
                    // boolean, 0 for other primitives, and null for void and object types, because
                    // a null returned for a primitive would throw when the proxy result is
                    // unboxed.
                    return r == boolean.class ? (Object) Boolean.FALSE : r.isPrimitive() && r != void.class ? (Object) 0 : null;
                }));
    }

    @After
    public void stop() throws Exception {
        TestEngine.stop();
        // The engine is stopped before the server it talks to is closed.
        server.close();
    }

    @Test
    public void aReportNeedsAnIssueAndGoesOutWithTheEmail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra(FeedbackActivity.SCREEN_ID_EXTRA, (short) 2);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        Button send = (Button) activity.findViewById(R.id.send_message);

        send.performClick();
        // With no issue chosen the click sends nothing, so sent is still null.
        assertNull(sent);

        activity.selectedIssueIndex = 0;
        activity.userEmail.setText("a@b.example");
        activity.messageText.setText("wrong street");
        // With issue 0, an email and a text set, the click reaches sendFeedback with the screen
        // id, the issue's name, and the email and message joined into one string.
        send.performClick();

        // screen 2 (place detail) lists the detail issues, the first being a wrong address
        assertArrayEquals(new Object[] { (short) 2, "ADDRESS_INCORRECT", "email:a@b.example;wrong street" }, sent);
        // Once a report goes out, the activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    /** The place menu's feedback: the form for the detail screen, and the report goes out with the place. */
    @Test
    public void thePlaceMenusReportReachesTheServerWithThePlace() throws Exception {
        final short[] screen = { -1 };
        NavigationCallbacks mainScreen = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { NavigationCallbacks.class }, (p, m, args) -> {
                    if (m.getName().equals("openFeedback")) {
                        // Keeps the screen id the controller asks the app to open feedback for; it
                        // stays -1 if openFeedback is never called.
                        screen[0] = (Short) args[0];
                    }
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        SearchControllerImpl controller = new SearchControllerImpl(RuntimeEnvironment.getApplication(), mainScreen, null, null);
        // The real controller replaces the proxy from start, so this report goes to the server
        // rather than into the sent field.
        AppNavigator.getInstance().setNavigationController(controller);
        MapLocation at = new MapLocation();
        at.setLatitude(47.1002);
        at.setLongitude(-122.2045);
        controller.giveFeedback(new Card(new Place("Harbor Bean Coffee", at)));
        assertEquals(2, screen[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra(FeedbackActivity.SCREEN_ID_EXTRA, screen[0]);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        activity.selectedIssueIndex = 0;
        // No email is set here, so the checks below cover only the issue, the message and the
        // place.
        activity.messageText.setText("wrong street");
        activity.findViewById(R.id.send_message).performClick();

        String sent = "";
        // Polls for up to 10 seconds in 20 ms steps, running the main looper each time, and keeps
        // the query of the latest analytics-events request until one carries a feedback-event.
        for (long end = System.currentTimeMillis() + 10000; !sent.contains("feedback-event")
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (StubServer.Received r : server.received()) {
                if (r.type.equals("analytics-events")) {
                    sent = r.query;
                }
            }
        }
        // The upload must hold the issue, the text and the place's name and latitude, which shows
        // the card's place travels with the report; the query doubles as the failure message.
        assertTrue(sent, sent.contains("feedback-event") && sent.contains("ADDRESS_INCORRECT")
                && sent.contains("wrong street") && sent.contains("Harbor Bean Coffee") && sent.contains("47.1002"));
    }
}
