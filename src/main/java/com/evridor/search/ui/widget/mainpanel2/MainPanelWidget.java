/*
 * Widget contract for the main search panel. It adds one setter per click target: the favorites,
 * recents, explore and contacts headers, the favorite placeholder, and the favorite, recent and
 * quick-search items. Item listeners use the nested interfaces declared in MainPanelView.
 */
package com.evridor.search.ui.widget.mainpanel2;

import android.view.View;

import com.evridor.search.ui.widget.Widget;

public interface MainPanelWidget extends Widget {

    public void setOnFavoriteHeaderClickListener(View.OnClickListener listener);

    public void setOnFavoriteDefaultItemClickListener(View.OnClickListener listener);

    public void setOnFavoriteItemClickListener(MainPanelView.OnFavoriteItemClickListener listener);

    public void setOnRecentHeaderClickListener(View.OnClickListener listener);

    public void setOnRecentItemClickListener(MainPanelView.OnRecentItemClickListener listener);

    public void setOnExploreHeaderClickListener(View.OnClickListener listener);

    public void setOnContactHeaderClickListener(View.OnClickListener listener);

    public void setOnQuickSearchClickListener(MainPanelView.OnQuickSearchClickListener listener);

}
