/*
 * Maps a popup row position to a navigation-controller action for the card the menu was opened on.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.AdapterView;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.search.AppNavigator;

class MenuActionListener implements ItemClickCallback {
    final Card card;
    final FooterWrapper footer;

    MenuActionListener(FooterWrapper footer, Card card) {
        this.footer = footer;
        this.card = card;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Positions follow MenuPopup's label order: 0 plans a route, 1 gives feedback and 2 edits
        // the favorite. Row 2 exists only for bookmarked cards, and any other position does
        // nothing.
        switch (position) {
            case 0:
                AppNavigator.getInstance().getNavigationController().planRoute(card, null);
                break;
            case 1:
                AppNavigator.getInstance().getNavigationController().giveFeedback(card);
                break;
            case 2:
                AppNavigator.getInstance().getNavigationController().editFavorite(card);
                break;
        }
    }
}
