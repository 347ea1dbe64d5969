/*
 * A dialog action that shows one place as a one-card result set. It builds a card for the place,
 * records it in the static searchState as a card search, shows its pin, then shows the cards from
 * index 0 in default mode.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class ShowSingleCardTask
  implements DialogAction
{
  final SearchControllerImpl controller;
  final Place place;
  
  ShowSingleCardTask(SearchControllerImpl controller, Place place)
  {
    this.controller = controller;
    this.place = place;
  }
  
  public void perform()
  {
    Card card = controller.createCard(place, null);
    Card[] cards = { card };
    SearchControllerImpl.searchState.startCardSearch(null, null, cards);
    controller.showPinFor(card);
    controller.showResultCards(cards, 0, MapCardState.MODE_DEFAULT);
  }
}
