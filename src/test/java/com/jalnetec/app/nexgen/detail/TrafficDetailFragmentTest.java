/*
 * Checks that TrafficDetailFragment, hosted in a bare activity, fills its road, description,
 * distance, start-time and end-time views from one TrafficIncident. The test starts TestEngine
 * against a StubServer and plants a last known GPS fix, so the app has a device position to
 * measure from. It then adds the fragment, calls showIncident and reads the views back. stopEngine
 * runs after every test, whether it passed or failed.
 */
package com.jalnetec.app.nexgen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A traffic incident, as the map hands it over, in the app's traffic detail panel. */
@RunWith(RobolectricTestRunner.class)
public class TrafficDetailFragmentTest {

    @After
    public void stopEngine() {
        TestEngine.stop();
    }

    @Test
    public void anIncidentShowsRoadDescriptionDistanceAndTimes() throws Exception {
        // The default zone is set to UTC before anything is formatted, so the expected clock times
        // hold on any host; the same GPS second read in another zone would give other hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            Application app = RuntimeEnvironment.getApplication();
            // the device stands in Cedar Harbor
            android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(47.1000);
            fix.setLongitude(-122.2000);
            // The fix goes into the LocationManager shadow first and AppContext.updateLastLocation
            // runs after it, so the app's last location is this point when the distance is worked
            // out.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            AppContext.getInstance().updateLastLocation();

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            container.setId(View.generateViewId());
            activity.setContentView(container);
            TrafficDetailFragment fragment = new TrafficDetailFragment();
            // commitNow adds the fragment at once, so getView below already returns its layout.
            activity.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

            // GPS seconds 1000000000 = 2011-09-14 01:46:40 UTC; one hour later it clears
            fragment.showIncident(new TrafficIncident(2, 1000000000L, 1000003600L, "Accident, right lane blocked",
                    "Harbor Rd", new Coordinates(47.1090, -122.2000)));

            View view = fragment.getView();
            assertEquals("Harbor Rd", ((TextView) view.findViewById(R.id.road)).getText().toString());
            assertEquals("Accident, right lane blocked", ((TextView) view.findViewById(R.id.dec)).getText().toString());
            String distance = ((TextView) view.findViewById(R.id.distance)).getText().toString();
            // The incident lies 0.009 degrees of latitude north of the fix, about 1.0 km or 0.62
            // mi, so either unit system passes: "1 km away", "1.0 km away", "0.6 mi away" or "0.6
            // miles away"; the shown text is also the failure message.
            assertTrue(distance, distance.matches("1(\\.0)? km away|0\\.6 mi(les)? away"));
            assertEquals("09/14/2011, 1:46 AM", ((TextView) view.findViewById(R.id.start_time)).getText().toString());
            // The end is 3600 seconds after the start, so it reads exactly one hour later on the
            // same date.
            assertEquals("09/14/2011, 2:46 AM", ((TextView) view.findViewById(R.id.end_time)).getText().toString());
        }
    }
}
