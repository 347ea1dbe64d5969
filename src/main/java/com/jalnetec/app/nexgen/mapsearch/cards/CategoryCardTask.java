/*
 * Dialog action that builds a card for a place and its category, sets it as the controller's
 * current card, and shows it through showCards as a one-card array at index 0. It takes the same
 * steps as CategoryCardShowTask, but calls setCurrentCard and showCards instead.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Category;
import com.evridor.common.data.Place;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class CategoryCardTask
    implements DialogAction
{
    final SearchControllerImpl controller;
    final Place place;
    final Category category;

    CategoryCardTask(SearchControllerImpl controller, Place place, Category category)
    {
        this.controller = controller;
        this.place = place;
        this.category = category;
    }

    @Override
    public void perform()
    {
        Card card = controller.createCard(place, category);
        controller.setCurrentCard(card);
        controller.showCards(new Card[] {
            card
        }, 0);
    }
}
