package com.jalnetec.app.nexgen.placeselector;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentSelectedListener;

/**
 * A recent place picked in the selector goes to the module like any other picked place.
 */
class RecentSelectedListener implements OnRecentSelectedListener {
    final PlaceSelectorActivity activity;

    RecentSelectedListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecentSelected(Card card) {
        PlaceSelectorController.getInstance().getListener().onPlaceSelected(card.getPlace());
    }
}
