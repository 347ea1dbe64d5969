package com.jalnetec.app.atlasbook.search;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.atlasbook.commonui.WizardController;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

/**
 * A tap on an airport: in place mode it opens the airport's details; in a location wizard it hands
 * the airport back to the wizard (label "code - area", its coordinates) and closes the list.
 */
class AirportItemClickListener implements AdapterView.OnItemClickListener {
    private final AirportResultList list;

    AirportItemClickListener(AirportResultList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.selection = list.pageStart - 1 + position;
        Location airport = (Location) list.results.get(list.selection);
        Place place = new Place();
        place.setLocation(airport);
        if (list.searchAddressMode) {
            HomeNavigator.showPlaceDetails(list, place);
        } else {
            list.commonHelper = WizardController.getInstance(list, list.wizardType);
            list.commonHelper.setSelectedItem(list.wizardSelectedPosition)
                    .setIconAndLabel(R.drawable.address_icon, airport.getAirport() + " - " + airport.getAreaName())
                    .setCoordinates(airport.getLatitude(), airport.getLongitude());
            list.setResult(Activity.RESULT_OK);
            list.finish();
        }
    }
}
