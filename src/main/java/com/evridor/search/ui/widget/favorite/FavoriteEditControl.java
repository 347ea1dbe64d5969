/*
 * Backs the favorite edit dialog by holding the card being edited and renaming its favorite place
 * in the stored favorite list. setFavorite must be called before renameFavorite, because renaming
 * reads the card's place and location; setting a card also makes the widget redraw. A rename that
 * clashes with another favorite at the same location shows a toast instead of saving.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.Context;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Card;

public class FavoriteEditControl
{

    private Context mContext;

    private FavoriteList favoriteList;

    private FavoriteEditWidget widget;

    private Card favorite;

    FavoriteEditControl(LTKContext context, Context ctx, LocationProvider pro, FavoriteEditWidget widget)
    {
        mContext = ctx;
        favoriteList = PlaceUtil.getFavoriteList(context);
        this.widget = widget;

    }

    private void showAlreadyExistsToast()
    {
        Toast.makeText(mContext, R.string.ltk_suk_fav_already_exists, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gets favorite.
     * 
     * @return the favorite
     */
    public Card getFavorite()
    {
        return favorite;
    }

    /**
     * Returns true only when the trimmed name was written to the list. A name StringUtils.isEmpty
     * rejects, or a duplicate, leaves the list unchanged and returns false.
     */
    boolean renameFavorite(String name)
    {
        boolean res = false;
        if (!StringUtils.isEmpty(name))
        {
            name = name.trim();
            boolean nameExisted = false;
            FavoritePlace[] list = (FavoritePlace[]) favoriteList.toArray();
            // The current name stops the favorite from clashing with itself. For example, renaming
            // "Home" to "HOME" matches ignoring case but equals the current name exactly, so it is
            // not flagged.
            String currentName = PlaceUtil.getFavoritePlace(favorite.getPlace()).getName();
            for (FavoritePlace fav : list)
            {
                // Names are compared ignoring case, so "Home" and "home" at the same location
                // count as a duplicate. The favorite being renamed is not counted.
                if (fav.getName().equalsIgnoreCase(name) && fav.getLocation().sameLocation(favorite.getLocation())
                        && !fav.getName().equals(currentName))
                {
                    nameExisted = true;
                    break;
                }
            }
            if (nameExisted)
            {
                showAlreadyExistsToast();
            }
            else
            {
                FavoritePlace place = PlaceUtil.getFavoritePlace(favorite.getPlace());
                place.setName(name);
                favoriteList.update(place);

                res = true;
            }
        }
        return res;
    }

    /**
     * Sets favorite.
     * 
     * @param favorite the favorite
     */
    public void setFavorite(Card favorite)
    {
        this.favorite = favorite;
        widget.refresh();
    }

}
