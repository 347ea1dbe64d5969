package com.evridor.search.ui.widget.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * This Class use to save Custom component include all the references need in the list item. It also improve the
 * efficiency on scroll the listview.
 */
class ItemViewHolder {

    TextView line1Text;

    TextView line2Text;

    TextView line3Text;

    TextView distanceText;

    ImageView categoryIcon;

    ImageView picImage;

    ImageView bookmarkIcon;

    /**
     * The fields from here down to superFavSection are read only for rows of view type 0, whose
     * layout holds these views.
     */
    ImageView superFavIndicator;

    TextView superFavInfo;

    View superFavSpinner;

    View superFavSection;

    ViewGroup itemContainer;

    final FavoritesListView listView;


    ItemViewHolder(FavoritesListView favoritesListView) {
        listView = favoritesListView;
    }
}
