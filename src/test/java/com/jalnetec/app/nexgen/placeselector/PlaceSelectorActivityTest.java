/*
 * Checks the path from the PlaceSelectorController singleton to PlaceSelectorActivity and back.
 * The test installs a callback on the controller, opens the screen and feeds a GPS fix. It waits
 * until the my-location row shows a street, clicks that row and expects the callback to hold that
 * place. Finishing through the controller must then finish the screen.
 */
package com.jalnetec.app.nexgen.placeselector;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evridor.common.data.Place;
import com.evridor.search.ui.R;
import com.jalnetec.app.nexgen.resources.placeselector.PlaceSelectorCallback;
import com.jalnetec.app.nexgen.search.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Place selector for another module: the module's callback gets the reverse-geocoded
 * "my location" the user picks, and the module closes the selector.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSelectorActivityTest extends ScreenTest {

    @Test
    public void thePickedPlaceReachesTheModule() throws Exception {
        // One-element array so the anonymous callback can store the place from inside a final
        // local.
        final Place[] picked = { null };
        PlaceSelectorController.getInstance().setListener(new PlaceSelectorCallback() {
            public Place getDroppedPin() {
                return null;
            }

            public void onPlaceSelected(Place place) {
                picked[0] = place;
            }
        });
        PlaceSelectorActivity screen = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        gps(47.1001, -122.2001);
        View myLocation = screen.selectorView.findViewById(R.id.ltk_suk_my_location);
        // The click below counts only once the row's address text contains the street, so the test
        // waits for that text rather than clicking at once.
        await("my location reverse-geocoded", () -> ((TextView) myLocation.findViewById(R.id.ltk_suk_address))
                .getText().toString().contains("Main St"));
        myLocation.performClick();
        // The street doubles as the failure message; if the callback never ran, picked[0] is null
        // and this line throws.
        assertTrue(picked[0].getLocation().getStreet(), picked[0].getLocation().getStreet().contains("Main St"));

        PlaceSelectorController.getInstance().finish();
        assertTrue(screen.isFinishing());
    }
}
