package com.evridor.search.ui.widget.mainpanel2;

import com.evridor.search.ui.model.Card;

public interface MainPanelView$OnRecentItemClickListener
{
    /**
     * Passed to the control when a recent row is tapped.
     */
    public abstract void onRecentItemClick(Card card);
}
