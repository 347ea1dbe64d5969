package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.billing.util.Nimlog;
import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class SelectPinTask2 implements Runnable {
    final SearchControllerImpl controller;

    SelectPinTask2(SearchControllerImpl searchcontrollerimpl)
    {
        controller = searchcontrollerimpl;
    }

    @Override
    public void run()
    {
        // Reads the shared static search state, not a per-controller copy.
        Card mycard = SearchControllerImpl.searchState.getCurrentCard();
        if (mycard != null)
        {
            Pin somePin = controller.findPin(mycard);
            // The card is highlighted even when it has no pin.
            controller.focusCard(mycard);
            if (somePin != null)
            {
                // A failure selecting the pin is logged and swallowed so the task ends normally.
                try {
                    somePin.setSelected(true);
                } 
                catch (RuntimeException e) {
                    Nimlog.d(SearchControllerImpl.LOG_TAG, e.toString() + ": " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

    }
}
