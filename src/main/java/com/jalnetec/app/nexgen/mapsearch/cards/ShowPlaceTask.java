/*
 * Dialog action that wraps a place in a card with no category and asks the controller to show a
 * pin for that card.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class ShowPlaceTask
    implements DialogAction
{
    final SearchControllerImpl controller;
    final Place place;

    ShowPlaceTask(SearchControllerImpl controller, Place place)
    {
        this.controller = controller;
        this.place = place;
    }

    @Override
    public void perform()
    {
        Card card = controller.createCard(place, null);
        controller.showPinFor(card);
    }
}
