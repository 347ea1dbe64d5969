package com.evridor.search.ui.widget.mainpanel2;

import com.evridor.search.ui.model.Card;

public interface MainPanelView$OnFavoriteItemClickListener
{
    /**
     * Passed to the control when a favorite row is tapped.
     */
    public abstract void onFavoriteItemClick(Card card);
}
