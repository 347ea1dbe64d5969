/*
 * Trims the search box and, for non-empty text, sends request 8003 with one airport location,
 * leaving the answer to the dialog factory.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.nb.data.Location;

/** The search icon looks up the airport typed (its code or name); the answer lists the airports found. */
class AirportSearchClickListener implements View.OnClickListener {

    private final LocWizardChooseListActivity activity;

    AirportSearchClickListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String text = activity.searchEditText.getText().toString().trim();
        // Blank input such as "   " trims to empty and sends nothing.
        if (text.length() == 0) {
            return;
        }
        activity.searchKeyword = text;
        Location airport = new Location();
        airport.setAirport(text);
        airport.setCountry(activity.countryCode);
        // Set before sending, so the factory already treats the coming answer as an airport list.
        activity.dialogFactory.expectAirports(true);
        AppContext.getInstance(activity).sendRequest(8003, new Object[] { airport }, activity.dialogFactory);
    }
}
