/*
 * Runnable that reads the current card from the shared search state and, if there is one, focuses
 * it and selects its pin. The pin is looked up before the card is focused. Any RuntimeException
 * from selecting the pin is logged and printed rather than escaping run, and a null card leaves
 * everything unchanged.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.billing.util.Nimlog;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class SelectPinTask2 implements Runnable {
    final SearchControllerImpl controller;

    SelectPinTask2(SearchControllerImpl controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        Card card = SearchControllerImpl.searchState.getCurrentCard();
        if (card != null)
        {
            Pin pin = controller.findPin(card);
            controller.focusCard(card);
            if (pin != null)
            {
                // Only the pin selection is guarded; an exception from findPin or focusCard still
                // propagates.
                try {
                    pin.setSelected(true);
                } 
                catch (RuntimeException e) {
                    Nimlog.d(SearchControllerImpl.LOG_TAG, e.toString() + ": " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

    }
}
