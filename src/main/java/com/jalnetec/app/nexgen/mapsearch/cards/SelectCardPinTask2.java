/*
 * Runnable that focuses the card at the given index and marks its pin selected when the controller
 * finds one. A card without a pin is still focused.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class SelectCardPinTask2 implements Runnable {
    final SearchControllerImpl controller;
    final Card cards[];
    final int index;

    SelectCardPinTask2(SearchControllerImpl controller, Card cards[], int index)
    {
        this.controller = controller;
        this.cards = cards;
        this.index = index;
    }

    @Override
    public void run()
    {
        controller.focusCard(cards[index]);
        Pin pin = controller.findPin(cards[index]);
        if (pin != null)
            pin.setSelected(true);
    }
}
