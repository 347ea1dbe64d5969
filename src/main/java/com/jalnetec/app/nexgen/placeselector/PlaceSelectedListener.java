package com.jalnetec.app.nexgen.placeselector;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.AddFavoriteControl.OnPlaceSelectedListener;

/**
 * Hands the picked place to the module that started the selector; the module closes the screen
 * through PlaceSelectorController.finish.
 */
class PlaceSelectedListener implements OnPlaceSelectedListener {
    final PlaceSelectorActivity activity;

    PlaceSelectedListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaceSelected(Card card) {
        PlaceSelectorController.getInstance().getListener().onPlaceSelected(card.getPlace());
    }
}
