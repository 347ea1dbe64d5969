/*
 * A Runnable that focuses the first given card, then looks up that card's own pin and selects it
 * when one exists.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class SelectPinTask
  implements Runnable
{
  final SearchControllerImpl controller;
  final Card[] cards;
  
  SelectPinTask(SearchControllerImpl controller, Card[] cards)
  {
    this.controller = controller;
    this.cards = cards;
  }
  
  public void run()
  {
    // An empty array throws here.
    controller.focusCard(cards[0]);
    Pin pin = controller.findPin(cards[0]);
    if (pin != null) {
      pin.setSelected(true);
    }
  }
}
