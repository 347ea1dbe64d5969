/*
 * Handles taps on recent items in the main panel by tagging the card's input source as "recents"
 * and showing it through the panel with the mode flag true.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel2.MainPanelView;

class RecentItemClickListener implements MainPanelView.OnRecentItemClickListener {

    final MainPanelFragment panel;

    RecentItemClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onRecentItemClick(Card card) {
        // Tags the card passed in, before showCardWithMode reads the tag.
        card.setInputSource("recents");
        panel.showCardWithMode(card, true);
    }
}
