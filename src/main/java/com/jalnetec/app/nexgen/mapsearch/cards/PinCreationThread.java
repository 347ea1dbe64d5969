/*
 * Thread that creates a map pin for each card whose place has a location and records each
 * pin-to-card pair in the controller's pinCardMap. Cards with a null place, a null location or a
 * -999 coordinate are skipped with a warning. All pin creation runs between beginAtomicUpdate and
 * endAtomicUpdate on the map controller, and the cards are handled in array order.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;
import com.evridor.billing.util.Nimlog;

class PinCreationThread extends Thread {
    final SearchControllerImpl controller;
    final Card cards[];

    PinCreationThread(SearchControllerImpl controller, Card cards[])
    {
        this.controller = controller;
        this.cards = cards;
    }

    @Override
    public void run()
    {
        controller.mapController.beginAtomicUpdate();
        
        for(int i = 0; i < cards.length; i++)
        {
            Card card = cards[i];
            // -999 marks a missing coordinate
            if(card.getPoi().getPlace() != null && card.getPoi().getPlace().getLocation() != null
                && card.getPoi().getPlace().getLocation().getLatitude() != -999D && card.getPoi().getPlace().getLocation().getLongitude() != -999D)
            {
                Pin pin = controller.createPin(card);
                // The map is keyed by pin, so later pin lookups can return the card that produced
                // the pin.
                controller.pinCardMap.put(pin, card);
            } else
            {
                Nimlog.warn(SearchControllerImpl.LOG_TAG, "This has no location and should not generate Pin!!");
            }
        }

        controller.mapController.endAtomicUpdate();
    }
}
