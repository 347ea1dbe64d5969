/*
 * A Runnable that marks the card's map pin as selected when it runs; if the controller finds no
 * pin for the card, nothing happens.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class SelectCardPinTask
  implements Runnable
{
  final SearchControllerImpl controller;
  final Card card;
  
  SelectCardPinTask(SearchControllerImpl controller, Card card)
  {
    this.controller = controller;
    this.card = card;
  }
  
  public void run()
  {
    Pin pin = controller.findPin(card);
    if (pin != null) {
      pin.setSelected(true);
    }
  }
}
