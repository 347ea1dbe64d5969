/*
 * Caches one row's child views; it is filled once at inflation and kept in the row's tag, so
 * binding a recycled row needs no view lookups.
 */
package com.evridor.search.ui.widget.favorite2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	ItemViewHolder(FavoriteListView favoritelistviewref) {
		owner = favoritelistviewref;
	}

	TextView line1Text;
	TextView line2Text;
	TextView line3Text;
	TextView distanceText;
	TextView routeText;
	ImageView superFavIcon;
	ImageView pinIcon;
	View textContainer;
	final FavoriteListView owner;
}
