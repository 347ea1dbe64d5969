/*
 * Looks the shown place up in the favorites store by name and location, deletes the matching
 * entry, and closes the detail whether or not one matched.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.PlaceStore;
import com.jalnetec.nb.data.Place;

/** Yes to deleting the favorite shown: it leaves the favorites and the detail closes. */
class DeleteFavoriteYes implements DialogInterface.OnClickListener {
    private final DetailViewActivity detail;

    DeleteFavoriteYes(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Place place = detail.currentPlace();
        PlaceStore store = AppContext.getInstance(detail).getDataManager().getFavorites();
        int id = store.findStoreId(place.getName(), place.getLocation());
        // A negative id means no favorite matched, so nothing is deleted, but the detail still
        // finishes.
        if (id >= 0) {
            store.delete(id);
        }
        detail.finish();
    }
}
