/*
 * Dialog action that turns an array of map locations into search-result cards. Each location is
 * wrapped in a new Place and a card with no category, keeping the input order, and the cards are
 * handed to displaySearchResults with null for the first two arguments.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class GeocodeLocationsTask
    implements DialogAction
{
    final SearchControllerImpl controller;
    final MapLocation locations[];

    GeocodeLocationsTask(SearchControllerImpl controller, MapLocation locations[])
    {
        this.controller = controller;
        this.locations = locations;
    }

    @Override
    public void perform()
    {
        // An empty locations array yields an empty card array, which is still passed on.
        Card cards[] = new Card[locations.length];
        for(int i = 0; i < locations.length; i++)
        {
            Place place = new Place();
            place.setLocation(locations[i]);
            cards[i] = controller.createCard(place, null);
        }

        controller.displaySearchResults(null, null, cards);
    }
}
