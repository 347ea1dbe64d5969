/*
 * A Runnable that focuses the first given card, then marks the controller's selectedPin field as
 * selected.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.search.ui.model.Card;

class SelectCardTask
  implements Runnable
{
  final SearchControllerImpl controller;
  final Card[] cards;
  
  SelectCardTask(SearchControllerImpl controller, Card[] cards)
  {
    this.controller = controller;
    this.cards = cards;
  }
  
  public void run()
  {
    // Needs a non-empty array; cards[0] throws otherwise.
    controller.focusCard(cards[0]);
    controller.selectedPin.setSelected(true);
  }
}
