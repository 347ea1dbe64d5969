package com.evridor.search.ui.widget.favorite2;

import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;

/**
 * This is the controller for an {@link EditFavoriteWidget}.
 * 
 */
public class EditFavoriteControl {

    private FavoriteList favoriteList;
    private EditFavoriteWidget widget;
    /**
     * Static, so card and originalCard are shared by every instance; setting them on one control
     * changes what all controls return.
     */
    private static Card card;
    private static Card originalCard;

    public EditFavoriteControl(LTKContext ltkContext,
            LocationProvider locationProvider,
            EditFavoriteWidget editFavoriteWidget) {
        this.widget = editFavoriteWidget;
        favoriteList = DataFactory.instance().createFavoriteListProxy();
    }

    /**
     * Updates the Favorite place with a new {@link Place} and user's given
     * name.
     * 
     * @param place User's {@link Place}.
     * @param name User's name.
     */
    void saveFavorite(Place place, String name) {
        // A null place saves nothing.
        if (place != null) {
            Place fp = new FavoritePlace(place);
            fp.setName(name);
            // If a favorite with this place and name already exists, only a toast is shown and
            // nothing is saved.
            if (PlaceUtil.isFavoriteExists(fp)) {
                Toast.makeText(widget.getContext(),
                        R.string.ltk_suk_fav_already_exists, Toast.LENGTH_LONG)
                        .show();
            } else {
                FavoritePlace srcPlaceAsFav = PlaceUtil.getFavoritePlace(place);
                FavoritePlace destPlaceAsFav = null;
                if (originalCard != null) {
                    destPlaceAsFav = PlaceUtil.getFavoritePlace(originalCard
                            .getPlace());
                }

                // If the place is already a favorite, it is renamed in place.
                if (PlaceUtil.isReplacingExistingFavorite(place)) {
                    srcPlaceAsFav.setName(name);
                    favoriteList.update(srcPlaceAsFav);
                } else {
                    if (destPlaceAsFav != null
                            && PlaceUtil.isFavoritePlace(destPlaceAsFav)) {
                        // remove existing destinationPlace from list when the
                        // source place is not in list.
                        favoriteList.remove(destPlaceAsFav);
                    }
                    // The name is applied just before the add, so the new entry carries the user's
                    // name.
                    srcPlaceAsFav.setName(name);
                    favoriteList.add(srcPlaceAsFav);
                }
            }
        }
    }

    /**
     * Get the favorite list.
     * 
     * @return favoriteList instance of {@link FavoriteList}.
     */
    FavoriteList getFavoriteList() {
        return favoriteList;
    }

    /**
     * Gets the selected place.
     * 
     * @return A selected place
     */
    public Card getCard() {
        return card;
    }

    /**
     * Gets the original place.
     * 
     * @return originalCard original place.
     */
    public Card getOriginalCard() {
        return originalCard;
    }

    /**
     * Sets the selected place.
     * 
     * @param card instance of {@link Card}
     */
    public void setCard(Card card) {
        EditFavoriteControl.card = card;
        // Setting the card refreshes the widget; setOriginalCard does not.
        widget.refresh();
    }

    /**
     * Sets the original place.
     * 
     * @param card instance of {@link Card}
     */
    public void setOriginalCard(Card card) {
        // originalCard decides which favorite saveFavorite removes when a different place replaces
        // it, so it must be set before saving.
        EditFavoriteControl.originalCard = card;
    }
}
