/*
 * Runnable that creates a pin for one card through the pin manager and records it in pinCardMap,
 * then reacts to the controller's view state. In the result-detail state it refreshes the card
 * list when the card is not the target. In the main or navigation state it clears the selection.
 * Cards with no place or no location are skipped entirely.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Pin;
import com.evridor.search.ui.model.Card;

class PinPlacementTask implements Runnable {
    final SearchControllerImpl controller;
    final Card cards[];
    final int index;
    final int targetIndex;
    final Card otherCards[];
    final int otherIndex;

    PinPlacementTask(SearchControllerImpl controller, Card cards[], int index, int targetIndex, Card otherCards[], int otherIndex)
    {
        this.controller = controller;
        this.cards = cards;
        this.index = index;
        this.targetIndex = targetIndex;
        this.otherCards = otherCards;
        this.otherIndex = otherIndex;
    }

    @Override
    public void run()
    {
        Card card = cards[index];
        if (card.getPoi().getPlace() != null && card.getPoi().getPlace().getLocation() != null)
        {
            Pin pin;
            pin = controller.pinManager.createPin(card);
            controller.pinCardMap.put(pin, card);

            if (controller.state.getState() == MapViewState.ResultDetailState) 
            {
                // newTargetIndex is one step from targetIndex toward index. Example: with index 5
                // and target 3 it is 4, and with index 1 and target 3 it is 2.
                if (index != targetIndex) {
                    int newTargetIndex;
                    if (index > targetIndex)
                        newTargetIndex = targetIndex + 1;
                    else
                        newTargetIndex = targetIndex - 1;
                    controller.updateCardList(otherCards, cards, newTargetIndex, otherIndex, targetIndex);
                }
            }
            else if (controller.state.getState() == MapViewState.MainViewState || controller.state.getState() == MapViewState.NavState) 
            {
                // Any state other than the three checked here leaves the selection as it is after
                // the pin is added.
                controller.clearSelection();
            }
            
        }

    }
}
