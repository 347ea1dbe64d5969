package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class ShowSingleCardTask
  implements DialogAction
{
  final SearchControllerImpl controller;
  final Place place;
  
  ShowSingleCardTask(SearchControllerImpl paramSearchControllerImpl, Place paramPlace)
  {
    controller = paramSearchControllerImpl;
    place = paramPlace;
  }
  
  public void perform()
  {
    // This replaces the shared static search results with only this card, then pins it and
    // presents it from index 0.
    Card localCard = controller.createCard(place, null);
    Card[] arrayOfCard = { localCard };
    SearchControllerImpl.searchState.startCardSearch(null, null, arrayOfCard);
    controller.showPinFor(localCard);
    controller.showResultCards(arrayOfCard, 0, 1002);
  }
}
