package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class SelectCardPinTask
  implements Runnable
{
  final SearchControllerImpl controller;
  final Card card;
  
  SelectCardPinTask(SearchControllerImpl paramSearchControllerImpl, Card paramCard)
  {
    controller = paramSearchControllerImpl;
    card = paramCard;
  }
  
  public void run()
  {
    // If the card has no pin, the task does nothing.
    Pin localPin = controller.findPin(card);
    if (localPin != null) {
      localPin.setSelected(true);
    }
  }
}
