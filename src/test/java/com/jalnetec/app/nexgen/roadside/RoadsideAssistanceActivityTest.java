/*
 * Tests RoadsideAssistanceActivity against a StubServer and TestEngine started for each test, with
 * the GPS provider switched on in the shadow LocationManager first. The gps helper pushes a fix
 * and idles the main looper. The test checks that the fix is shown with five decimals, then clicks
 * send and pushes a second fix. After that, the last text sent through the default SmsManager must
 * go to the roadside number and hold the same coordinates, and requestSent must be set.
 */
package com.jalnetec.app.nexgen.roadside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.jalnetec.app.nexgen.TestEngine;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import stub.server.StubServer;

/** Roadside assistance: the screen shows where the user is and texts it to the roadside number. */
@RunWith(RobolectricTestRunner.class)
public class RoadsideAssistanceActivityTest {

    private StubServer server;
    private LocationManager manager;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestEngine.start(server);
    }

    @After
    public void stop() throws Exception {
        TestEngine.stop();
        server.close();
    }

    private void gps(double lat, double lon) {
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(8f);
        l.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(l);
        // Idling hands the simulated fix to listeners on the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLocationIsShownAndTextedToTheRoadsideNumber() {
        RoadsideAssistanceActivity activity = Robolectric.buildActivity(RoadsideAssistanceActivity.class).setup().get();
        gps(47.1, -122.2);
        // Each coordinate is shown with five decimals, so 47.1 reads as 47.10000.
        assertEquals("47.10000, -122.20000", ((TextView) activity.findViewById(R.id.gps_location)).getText().toString());

        activity.findViewById(R.id.send_msg_btn).performClick();
        // The text is checked only after a fix that arrives after the click, so sending may wait
        // for that fix.
        gps(47.1, -122.2);

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("8005550123", sms.getDestinationAddress());
        assertTrue(sms.getText(), sms.getText().contains("47.10000, -122.20000"));
        assertTrue(activity.requestSent);
    }
}
