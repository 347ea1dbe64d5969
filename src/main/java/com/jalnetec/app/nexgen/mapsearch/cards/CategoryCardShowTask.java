/*
 * Dialog action that builds a card for a place and its category, makes it the controller's
 * selected card, and shows it through showCardsAt as a one-card array at position 0. The card is
 * created once and passed to both calls, so the selection and the displayed card are the same
 * object.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Category;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class CategoryCardShowTask
    implements DialogAction
{
    final SearchControllerImpl controller;
    final Place place;
    final Category category;

    CategoryCardShowTask(SearchControllerImpl controller, Place place, Category category)
    {
        this.controller = controller;
        this.place = place;
        this.category = category;
    }

    @Override
    public void perform()
    {
        // The category is passed with the place, unlike the other card tasks here, which pass
        // null.
        Card card = controller.createCard(place, category);
        controller.setSelectedCard(card);
        controller.showCardsAt(new Card[] {
            card
        }, 0);
    }
}
