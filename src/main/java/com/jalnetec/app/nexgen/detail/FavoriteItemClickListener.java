/*
 * Handles taps on favorite items in the main panel by tagging the card's input source as
 * "favorites" and showing it through the panel with the mode flag set to true.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel2.MainPanelView;

class FavoriteItemClickListener implements MainPanelView.OnFavoriteItemClickListener {

    final MainPanelFragment panel;

    FavoriteItemClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onFavoriteItemClick(Card card) {
        // Tags the card passed in, before showCardWithMode reads the tag.
        card.setInputSource("favorites");
        panel.showCardWithMode(card, true);
    }
}
