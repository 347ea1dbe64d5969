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

    CategoryCardTask(SearchControllerImpl searchcontrollerimpl, Place place1, Category category1)
    {
        controller = searchcontrollerimpl;
        place = place1;
        category = category1;
    }

    @Override
    public void perform()
    {
        Card card = controller.createCard(place, category);
        // The current card is set before showing so the view sees it.
        controller.setCurrentCard(card);
        controller.showCards(new Card[] {
            card
        }, 0);
    }
}
